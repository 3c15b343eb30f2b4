package io.ralravio.data.post.domain

/**
 * Хранилище свернутых сообщений
 */
data class Folding(
    var from: Int,
    var to: Int
)
