package com.velnevio.mydefaultpname.account

/** Which contact details the account may see. */
interface ContactVisibility {
    /**
     * There is one separate answer for each kind of contact.
     */
    fun canShowAttendeeContacts(): Boolean
    fun canShowPresenterContacts(): Boolean
    fun canShowTeamMemberContacts(): Boolean
}
