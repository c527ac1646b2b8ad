package app.loader

/** Loads a model's data (e.g. an image from its URL). */
interface Loader
