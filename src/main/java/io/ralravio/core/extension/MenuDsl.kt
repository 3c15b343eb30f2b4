/*
 * Marker annotation placed on the menu builder functions.
 */
package io.ralravio.core.extension

annotation class MenuDsl
