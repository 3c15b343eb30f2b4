/*
 * A success callback that accepts a list of chats and discards it without reading it.
 */
package io.ralravio.data.socket

import io.ralravio.data.chats.model.Chat
import kotlin.jvm.internal.Lambda

private object UserUpdateIgnoreChats : Lambda<Unit>(1), (List<Chat>) -> Unit {
    override fun invoke(p1: List<Chat>) {
        // do nothing
    }
}
