/*
 * Wraps an optional thread title that defaults to null.
 */
package io.ralravio.core.model.post

data class MetaThread(
    val title: String? = null
)
