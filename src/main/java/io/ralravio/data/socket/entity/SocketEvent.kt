/*
 * Holds one socket message as read by Gson: msg is the event name, ver is a number, and data keeps
 * the payload as raw JSON. Each getter turns that payload into a typed result. Most getters first
 * compare msg with one event name and return null when it names another event. getTypingData and
 * getPmReadData skip that check and throw when the payload lacks their fields, so callers must
 * match the event type before calling them. getType maps msg to SocketEventType and falls back to
 * UNKNOWN.
 */
package io.ralravio.data.socket.entity

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

import io.ralravio.core.storage.entity.ChatEntityUpdate
import io.ralravio.core.storage.entity.ChatEntityUpdateStatus
import io.ralravio.core.storage.entity.PmReadEventEntity
import io.ralravio.core.storage.entity.TypingEventEntity
import io.ralravio.data.post.dto.PostUid
import io.ralravio.data.presence.PresenceRawData

import java.time.OffsetDateTime

import timber.log.Timber

data class SocketEvent(
    @SerializedName("msg")
    val msg: String,
    @SerializedName("ver")
    val version: Int,
    @SerializedName("data")
    val element: JsonElement
) {
    /**
     * Both ids are read before msg is matched, so data must be an object with user_id and group_id
     * even when msg names a non-group event. For example, msg "group_edit" with user_id 3 and
     * group_id 9 gives GroupEditedData(3, 9).
     */
    fun getGroupUpdateData(): GroupData? {
        val data = element.asJsonObject
        val userId = data.get("user_id").asInt
        val groupId = data.get("group_id").asInt
        return when (msg) {
            SocketEventType.GROUP_UPDATED.type -> GroupUpdatedData(userId, groupId)
            SocketEventType.GROUP_CREATED.type -> GroupCreatedData(userId, groupId)
            SocketEventType.GROUP_DELETED.type -> GroupDeletedData(userId, groupId)
            SocketEventType.GROUP_EDIT.type -> GroupEditedData(userId, groupId)
            else -> null
        }
    }

    /**
     * The lookup uses an exact, case-sensitive match. An unrecognized name is logged and mapped to
     * UNKNOWN, so the result is never null.
     */
    fun getType(): SocketEventType {
        return SocketEventType.getItemByStr(msg) ?: run {
            Timber.e("Cant get event by name - $msg")
            return SocketEventType.UNKNOWN
        }
    }

    fun getThreadStatusUpdateData(): ChatEntityUpdateStatus? {
        if (msg == SocketEventType.THREAD_STATUSUPDATE.type) {
            val data = element.asJsonObject
            // posts_count and post_no are optional, and a missing member becomes null through the
            // safe call. A missing thread_id throws.
            val inThreadNoElement = data.get(FIELD_POSTS_COUNT)
            val postNoElement = data.get("post_no")
            return ChatEntityUpdateStatus(
                threadId = data.get(FIELD_THREAD_ID).asInt,
                postsCount = inThreadNoElement?.asInt,
                postsNo = postNoElement?.asInt
            )
        }
        return null
    }

    fun getThreadUpdateData(): ChatEntityUpdate? {
        if (msg == SocketEventType.THREAD_UPDATE.type) {
            val data = element.asJsonObject
            // last_read_post_no becomes null both when the member is absent and when it is JSON
            // null. The other optional fields only allow the member to be absent.
            val lastReadPostNo = data.get("last_read_post_no")?.let { if (!it.isJsonNull) it.asInt else null }
            // time_updated goes through OffsetDateTime.parse, which needs an ISO-8601 timestamp
            // with an offset and throws DateTimeParseException on any other format.
            return ChatEntityUpdate(
                chatId = data.get(FIELD_THREAD_ID).asInt,
                postsCount = data.get(FIELD_POSTS_COUNT)?.asInt,
                lastReadPostNo = lastReadPostNo,
                lastMessage = data.get("last_msg")?.asString,
                date = data.get("time_updated")?.asString?.let { OffsetDateTime.parse(it) }
            )
        }
        return null
    }

    /**
     * Identifies the edited post by its thread id plus its number within that thread. Both fields
     * are required.
     */
    fun getPostEditData(): PostUid? {
        if (msg == SocketEventType.POST_EDIT.type) {
            val data = element.asJsonObject
            return PostUid(
                chatId = data.get("thread_id").asInt,
                inThreadNo = data.get("in_thread_no").asInt
            )
        }
        return null
    }

    /**
     * Returns the presence map only for presences-update events and null for every other event.
     */
    fun getInitialPresenceData(): Map<Int, PresenceRawData>? {
        if (msg == SocketEventType.PRESENCE_UPDATE.type) {
            return parsePresenceUpdateData()
        }
        return null
    }

    /**
     * Each id is read with asString and then parsed, so both numeric and numeric-string JSON
     * values work. A non-numeric value throws NumberFormatException. msg is not checked.
     */
    fun getTypingData(): TypingEventEntity {
        val data = element.asJsonObject
        val threadId = Integer.parseInt(data.get("thread_id").asString)
        val fromId = Integer.parseInt(data.get("user_id").asString)
        return TypingEventEntity(threadId, fromId)
    }

    /**
     * Like getTypingData, this parses both fields from their string form without checking msg.
     */
    fun getPmReadData(): PmReadEventEntity {
        val data = element.asJsonObject
        val postNo = Integer.parseInt(data.get("post_no").asString)
        val threadId = Integer.parseInt(data.get("thread_id").asString)
        return PmReadEventEntity(
            postNo = postNo,
            threadId = threadId,
        )
    }

    /**
     * data must be an array of objects keyed by id. If the same id appears twice, the later entry
     * replaces the earlier one, so [{id:1,status:"a"},{id:1,status:"b"}] gives {1: status "b"}. A
     * missing status, dt or extra becomes null. Each entry is logged at debug level under the
     * PRESENCE tag.
     */
    private fun parsePresenceUpdateData(): Map<Int, PresenceRawData> {
        val data = element.asJsonArray
        val map = mutableMapOf<Int, PresenceRawData>()
        data.forEach {
            val el = it.asJsonObject
            Timber.tag("PRESENCE").d(el.toString())
            map[el.get("id").asInt] = PresenceRawData(
                status = el.get("status")?.asString,
                dt = el.get("dt")?.asString,
                extra = el.get("extra")?.asString,
            )
        }
        return map
    }

    /**
     * Payload keys shared by the thread update parser and the thread status parser.
     */
    companion object {
        const val FIELD_POSTS_COUNT = "posts_count"
        const val FIELD_THREAD_ID = "thread_id"
    }
}
