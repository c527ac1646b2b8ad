package sections

/** A section of a sorted list: its key and the index of its first item. */
class SectionHeader(val section: String?, val index: Int)
