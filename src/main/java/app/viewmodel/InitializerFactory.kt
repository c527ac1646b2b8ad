package app.viewmodel

/** Makes view models with the initializers given, in their order. */
class InitializerFactory(vararg val initializers: Initializer)
