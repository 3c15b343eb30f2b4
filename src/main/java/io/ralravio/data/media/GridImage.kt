/*
 * Holds one grid image's path, optional thumbnail path, and a mutable selection flag; because
 * select is a data-class property, toggling it changes equals and hashCode.
 */
package io.ralravio.data.media

data class GridImage (
    val path: String,
    val thumbPath: String?,
    var select: Boolean = false
)
