package app.loader

/** A cache of loaded models, holding at most size entries. */
class LoaderCache(val size: Int)
