/*
 * Models one inbound socket message as its raw name, a version and an untyped JSON payload, and
 * exposes typed views of that payload. Each view is a getter that parses the payload again on
 * every access. Most views return null when msg names a different event. groupUpdateData still
 * reads its fields before checking msg, and typingData and pmReadData never check it. Read each
 * view only for its matching type, because the views assume that type's fields exist.
 */
package io.ralravio.core.network.socket.model

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName
import io.ralravio.core.model.post.PostUid
import io.ralravio.core.model.socket.GroupCreatedData
import io.ralravio.core.model.socket.GroupData
import io.ralravio.core.model.socket.GroupDeletedData
import io.ralravio.core.model.socket.GroupEditedData
import io.ralravio.core.model.socket.GroupUpdatedData
import io.ralravio.core.network.presence.PresenceRawData
import io.ralravio.core.storage.entity.ChatUpdateEntity
import io.ralravio.core.storage.entity.ChatUpdateStatusEntity
import io.ralravio.core.storage.entity.PmReadEventEntity
import java.time.OffsetDateTime
import timber.log.Timber

data class SocketEvent(
    @SerializedName("msg")
    val msg: String,
    @SerializedName("ver")
    val version: Int,
    @SerializedName("data")
    val element: JsonElement,
) {

    /**
     * An unrecognized name is logged and mapped to UNKNOWN, so this getter never returns null.
     */
    val type: SocketEventType get() {
        return SocketEventType.getItemByStr(msg) ?: run {
            Timber.e("Cant get event by name - $msg")
            SocketEventType.UNKNOWN
        }
    }

    /**
     * Maps each user id to its presence record. It is built only for presences-update messages,
     * whose data must be a JSON array.
     */
    val initialPresenceData: Map<Int, PresenceRawData>?
        get() {
            return if (msg == SocketEventType.PRESENCE_UPDATE.type) parsePresenceUpdateData() else null
        }

    /**
     * user_id and group_id are read before msg is compared, so the payload must be an object with
     * both fields even when the result is null.
     */
    val groupUpdateData: GroupData? get() {
        val json = element.asJsonObject
        val userId = json["user_id"].asInt
        val groupId = json["group_id"].asInt
        return when (msg) {
            SocketEventType.GROUP_UPDATED.type -> GroupUpdatedData(userId, groupId)
            SocketEventType.GROUP_CREATED.type -> GroupCreatedData(userId, groupId)
            SocketEventType.GROUP_DELETED.type -> GroupDeletedData(userId, groupId)
            SocketEventType.GROUP_EDIT.type -> GroupEditedData(userId, groupId)
            else -> null
        }
    }

    /**
     * Both ids arrive as JSON strings and are converted with toInt. A non-numeric value throws
     * NumberFormatException.
     */
    val typingData: TypingEventDto get() {
        val json = element.asJsonObject
        return TypingEventDto(
            thread_id = json["thread_id"].asString.toInt(),
            user_id = json["user_id"].asString.toInt()
        )
    }

    val postEditData: PostUid? get() {
        val isCorrectType = msg == SocketEventType.POST_EDIT.type
        return if (isCorrectType) {
            val json = element.asJsonObject
            PostUid(
                chatId = json["thread_id"].asInt,
                postNo = json["in_thread_no"].asInt
            )
        } else null
    }

    /**
     * thread_id is required. last_read_post_no, posts_count, time_updated and last_msg may be
     * missing or JSON null, and then become null. time_updated is parsed as an ISO offset
     * date-time string.
     */
    val threadUpdateData: ChatUpdateEntity? get() {
        return if (msg == SocketEventType.THREAD_UPDATE.type) {
            val json = element.asJsonObject
            val lastReadMsgId = json["last_read_post_no"]
                .takeIf { null != it && !it.isJsonNull }
                ?.asInt
            val chatId = json[FIELD_THREAD_ID].asInt
            val msgCount = json[FIELD_POSTS_COUNT]?.takeIf { !it.isJsonNull }?.asInt
            val updatedTime = json["time_updated"]?.takeIf { !it.isJsonNull }?.asString?.let { OffsetDateTime.parse(it) }
            val lastMsgBody = json["last_msg"]?.takeIf { !it.isJsonNull }?.asString
            ChatUpdateEntity(
                id = chatId,
                posts_count = msgCount,
                last_read_post_no = lastReadMsgId,
                time_updated = updatedTime,
                last_msg = lastMsgBody
            )
        } else null
    }

    /**
     * posts_count and post_no become null only when the key is missing. The read position is taken
     * from post_no, not last_read_post_no.
     */
    val threadStatusUpdateData: ChatUpdateStatusEntity? get() {
        return if (msg == SocketEventType.THREAD_STATUSUPDATE.type) {
            val json = element.asJsonObject
            ChatUpdateStatusEntity(
                id = json[FIELD_THREAD_ID].asInt,
                posts_count = json[FIELD_POSTS_COUNT]?.asInt,
                last_read_post_no = json["post_no"]?.asInt
            )
        } else null
    }

    /**
     * Like typingData, both numbers are sent as strings and converted with toInt.
     */
    val pmReadData: PmReadEventEntity get() {
        val json = element.asJsonObject
        return PmReadEventEntity(
            post_no = json["post_no"].asString.toInt(),
            thread_id = json["thread_id"].asString.toInt()
        )
    }

    /**
     * id is required and status, dt and extra may be missing. A later entry with the same id
     * overwrites an earlier one, so the map keeps the last record for each user.
     */
    private fun parsePresenceUpdateData(): Map<Int, PresenceRawData> {
        val data = mutableMapOf<Int, PresenceRawData>()
        val jsonArray = element.asJsonArray
        jsonArray.forEach {
            val json = it.asJsonObject
            Timber.tag("PRESENCE").d(json.toString())
            val userId = json["id"].asInt
            val presenceData = PresenceRawData(
                status = json["status"]?.asString,
                statusDate = json["dt"]?.asString,
                extra = json["extra"]?.asString
            )
            data[userId] = presenceData
        }
        return data
    }

    /**
     * Keys shared by the two thread update views.
     */
    companion object {
        const val FIELD_THREAD_ID = "thread_id"
        const val FIELD_POSTS_COUNT = "posts_count"
    }
}
