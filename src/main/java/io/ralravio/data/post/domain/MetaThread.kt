/*
 * Chat metadata holding only an optional title, null by default.
 */
package io.ralravio.data.post.domain

data class MetaThread(
    val title: String? = null
)
