package app.listitem

/** One row of a list screen. */
interface ListItem
