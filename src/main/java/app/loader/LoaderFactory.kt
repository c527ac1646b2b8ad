package app.loader

/** Makes the loader for one model type. */
interface LoaderFactory {
    /**
     * Called with the registry; returns a new Loader for one model type.
     */
    fun createAdapter(registry: LoaderRegistry): Loader
}
