package io.ralravio.data.post.domain

/**
 * Хранилище связки скачанного имени файла с guid (сервером)
 */
data class FileLocalLink(
    val guid: String,
    val localName: String,
    val localPath: String,
    val downloadId: Long
)
