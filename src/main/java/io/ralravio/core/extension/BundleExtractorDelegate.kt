/*
 * Computes a property value from its owner on first read and caches it. A later assignment
 * replaces the cached value without running the initializer.
 */
package io.ralravio.core.extension

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class BundleExtractorDelegate<R, T>(private val initializer: (R) -> T) : ReadWriteProperty<R, T> {

    /**
     * A sentinel is used instead of null, so a null result is cached too.
     */
    private var value: Any? = EMPTY

    override fun setValue(
        thisRef: R,
        property: KProperty<*>,
        value: T
    ) {
        this.value = value
    }

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: R, property: KProperty<*>): T {
        if (value == EMPTY) {
            value = initializer(thisRef)
        }
        return value as T
    }

    // Marks a value that has not been read yet
    private object EMPTY
}
