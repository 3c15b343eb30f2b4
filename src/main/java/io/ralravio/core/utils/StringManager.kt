/*
 * Declares the contract for turning HTML-marked text into plain text.
 */
package io.ralravio.core.utils

interface StringManager {
    fun disableEscaping(text: String): String
}
