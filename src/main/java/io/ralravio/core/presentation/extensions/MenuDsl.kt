/*
 * Marker annotation for the menu builder functions in this package.
 */
package io.ralravio.core.presentation.extensions

@DslMarker
annotation class MenuDsl
