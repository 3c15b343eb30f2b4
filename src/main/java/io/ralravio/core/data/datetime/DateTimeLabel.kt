/*
 * Immutable pairing of a chat id with its label text.
 */
package io.ralravio.core.data.datetime

data class DateTimeLabel(
    val chatId: Int,
    val label: String,
)
