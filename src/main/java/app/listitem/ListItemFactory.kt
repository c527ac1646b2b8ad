package app.listitem

/** Makes the list row of an item. */
interface ListItemFactory {
    /**
     * file is nullable, so implementations must handle a null item.
     */
    fun create(file: Any?): ListItem
}
