/*
 * Outgoing typing message: a fixed "typing" msg plus a nested thread/chat id pair.
 */
package io.ralravio.core.storage.entity

class TypingEventEntitySend(chat_id: Int) {
    /**
     * The single constructor argument fills both thread_id and chat_id.
     */
    val data: TypingThread = TypingThread(chat_id, chat_id)
    val msg: String = "typing"

    inner class TypingThread(
            val thread_id: Int,
            val chat_id: Int
    )
}
