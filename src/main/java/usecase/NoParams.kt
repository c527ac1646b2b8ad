package usecase

/** The params of a use case that takes none. */
class NoParams
