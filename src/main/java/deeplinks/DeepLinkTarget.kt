package deeplinks

/** The screen kind that a deep link opens. */
class DeepLinkTarget(val target: Int)
