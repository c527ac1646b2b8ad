package com.velnevio.mydefaultpname.badges

/** Told when the badge grid is to be emptied. */
interface BadgeGridListener {
    /**
     * Implementers empty the grid; the call carries no data about the new size.
     */
    fun resetGridSize()
}
