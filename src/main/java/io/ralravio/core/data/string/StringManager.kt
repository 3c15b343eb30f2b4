/*
 * Declares a single text conversion that implementations use to undo escaping in a string.
 */
package io.ralravio.core.data.string

interface StringManager {
    fun disableEscaping(text: String): String
}
