/*
 * Typing event naming the thread and the user as plain integers.
 */
package io.ralravio.core.storage.entity

data class TypingEventEntity(
        val thread_id: Int,
        val user_id: Int
)
