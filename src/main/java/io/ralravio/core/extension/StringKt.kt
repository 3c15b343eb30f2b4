/*
 * Puts a leading plus sign in front of the string.
 */
package io.ralravio.core.extension

fun String.prependPlus(): String {
    return "+$this"
}
