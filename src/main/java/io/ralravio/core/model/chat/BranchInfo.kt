/*
 * Pairs a chat id with a post number, both plain integers.
 */
package io.ralravio.core.model.chat

data class BranchInfo(
    val chatId: Int,
    val postNo: Int,
)
