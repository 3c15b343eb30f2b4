/*
 * Records a post number together with the millisecond time it was stored.
 */
package io.ralravio.core.data.chatselection

data class ChatSelection(
    val postNo: Int,
    val added: Long
)
