/*
 * Always reports true for the app check; it takes no input.
 */
package io.ralravio.core.extension

fun isRalravioApp(): Boolean = true
