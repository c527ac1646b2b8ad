package wrapper

/** Carries one value through a stream. */
class ValueWrapper(val value: Any?)
