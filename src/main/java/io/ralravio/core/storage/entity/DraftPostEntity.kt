/*
 * Holds a chat's draft post text with its reply number and edit flag.
 */
package io.ralravio.core.storage.entity

data class DraftPostEntity(
    val chatId: Int = 0,
    val reply_no: Int? = null,
    val is_edit: Boolean = false,
    val text: String = ""
)
