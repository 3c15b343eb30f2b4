/*
 * Serializable arguments naming the post and the reaction whose users are listed.
 */
package io.ralravio.ui.chat.reactions

import java.io.Serializable

data class UsersReactedBundle(
    val chatId: Int,
    val postNo: Int,
    val reaction: String
) : Serializable
