package app.viewmodel

import kotlin.jvm.functions.Function1

/** How to make a view model of one class. */
class Initializer(val clazz: Class<*>, val initializer: Function1<*, *>)
