/*
 * Carries the ids of new, updated and removed chats plus a status object keyed by chat id;
 * getUpdates turns each status entry into a ChatUpdateEntity that carries its key as id.
 */
package io.ralravio.core.network.chat.model

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import io.ralravio.core.storage.entity.ChatUpdateEntity

data class ChatSyncResponse(
    @SerializedName("new") val new: List<Int>,
    @SerializedName("updated") val updated: List<Int>,
    @SerializedName("removed") val removed: List<Int>,
    @SerializedName("status") val status: JsonObject
) {
    fun getUpdates(gson: Gson): List<ChatUpdateEntity> {
        val s = ArrayList<ChatUpdateEntity>()
        for (key in status.keySet()) {
            val update =
                gson.fromJson(status.getAsJsonObject(key), ChatUpdateEntity::class.java)
            // The id comes from the object key rather than the entry body, so a key such as "42"
            // becomes id 42, and a non-numeric key makes toInt throw; an empty status gives an
            // empty list.
            update.id = key.toInt()
            s.add(update)
        }
        return s
    }
}
