package sectionizer

import function.KeyFunction

/** The section keys of a sorted list, in order, each once (null keys are left out). */
class Sectionizer(val kind: Int, private val items: List<*>, private val key: KeyFunction) {
    /**
     * distinct keeps each key's first place, so section order follows the list.
     */
    fun build(): List<String> = items.mapNotNull { key.call(it) }.distinct()
}
