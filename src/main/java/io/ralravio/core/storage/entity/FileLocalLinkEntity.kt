/*
 * Links a file guid to its local name, path and download id.
 */
package io.ralravio.core.storage.entity

data class FileLocalLinkEntity(
    val guid: String,
    val localName: String,
    val localPath: String,
    val downloadId: Long
)
