package app.urlloading

import app.loader.Loader
import app.loader.LoaderCache

/** Loads URLs, caching them in the given cache. */
class UrlLoader(val cache: LoaderCache) : Loader
