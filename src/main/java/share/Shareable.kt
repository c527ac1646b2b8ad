package share

/** A list item that can be shared. */
interface Shareable
