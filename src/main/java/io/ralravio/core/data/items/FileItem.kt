/*
 * Pairs a file id and URL with a cookie header value.
 */
package io.ralravio.core.data.items

data class FileItem(
    val id: String,
    val url: String,
    val cookieHeader: String,
)
