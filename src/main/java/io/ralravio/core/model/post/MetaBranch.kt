/*
 * Carries a branch's chat id, which stays null unless set.
 */
package io.ralravio.core.model.post

data class MetaBranch(
    val chatId: Int? = null,
)
