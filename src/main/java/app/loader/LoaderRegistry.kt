package app.loader

/** Where the loaders of each model type are registered. */
class LoaderRegistry
