/*
 * Holds an image path, an optional thumbnail path and a mutable selection flag.
 */
package io.ralravio.core.data.media

data class GridImage(
    val path: String,
    val thumbPath: String?,
    var select: Boolean = false
)
