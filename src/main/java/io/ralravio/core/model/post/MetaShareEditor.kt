/*
 * Records one shared editor's user id and edit time, both required.
 */
package io.ralravio.core.model.post

data class MetaShareEditor(
    val userId: Int,
    val timeEdited: Double
)
