/*
 * Pairs a guid string with a local file name, path and download id.
 */
package io.ralravio.core.model.post

data class FileLocalLink(
    val guid: String,
    val localName:String,
    val localPath:String,
    val downloadId: Long
)
