/*
 * Identifies a post by its chat id and post number; equality compares both fields.
 */
package io.ralravio.core.model.post

data class PostUid(
    val chatId: Int,
    val postNo: Int
)
