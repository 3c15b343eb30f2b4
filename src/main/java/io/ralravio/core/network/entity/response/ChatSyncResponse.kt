/*
 * Sync reply with id lists of new, updated and removed chats, plus a status object keyed by chat
 * id.
 */
package io.ralravio.core.network.entity.response

import com.google.gson.Gson
import com.google.gson.JsonObject
import io.ralravio.core.storage.entity.ChatEntityUpdate

data class ChatSyncResponse(
    val new: List<Int>,
    val updated: List<Int>,
    val removed: List<Int>,
    val status: JsonObject
) {

    /**
     * Parses each status entry into a ChatEntityUpdate and sets its id from the key. For example,
     * key "42" gives id 42; a non-numeric key throws NumberFormatException.
     */
    fun getUpdates(gson: Gson): List<ChatEntityUpdate> {
        val updates = mutableListOf<ChatEntityUpdate>()
        val keySet = status.keySet()
        for (key in keySet) {
            val elem = status.getAsJsonObject(key)
            val item = gson.fromJson(elem, ChatEntityUpdate::class.java)
            item.id = key.toInt()
            updates.add(item)
        }
        return updates
    }
}
