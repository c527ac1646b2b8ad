package bookmark

/** A list item that can be bookmarked. */
interface Bookmarkable
