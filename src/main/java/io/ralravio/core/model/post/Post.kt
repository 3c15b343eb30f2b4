/*
 * Chat post record keyed by chatId and postNo, with event as its only mutable field; its helpers
 * derive flags from meta, event and status. New posts default to DELIVERED, NA presence and read.
 */
package io.ralravio.core.model.post

import io.ralravio.core.model.presence.PresenceStatuses
import io.ralravio.core.model.url.RalravioUrl
import java.time.OffsetDateTime

data class Post(
    val chatId: Int,
    val postNo: Int,
    val userId: Int,

    var event: PostEvent? = null,
    val meta: Meta? = null,
    val replyNo: Int? = null,

    val uuid: String? = "",

    val text: String = "",

    val textParsed: List<TextParsed>? = null,

    val timeCreated: OffsetDateTime? = null,
    val timeEdited: OffsetDateTime? = null,
    val uniqueName: String? = null,
    val timeUserUpdated: OffsetDateTime? = null,
    /**
     * Known values: "empty", "two_step_required".
     * */
    val status: String? = null,

    val avatarUrl: RalravioUrl? = null,

    val state: PostStates = PostStates.DELIVERED,
    val presenceStatus: PresenceStatuses = PresenceStatuses.NA,
    val isRead: Boolean = true
){
    /**
     * Recomputed on every access from chatId and postNo rather than stored.
     */
    val postUid get() = PostUid(chatId, postNo)
    val file get() = meta?.file
    val branchId get() = meta?.branch?.chatId

    fun hasFiles() = meta?.file != null
    // only delivered, numbered and non-empty posts can be folded
    fun allowFoldings() = state == PostStates.DELIVERED && postNo != Int.MAX_VALUE && postNo != 0 && !isEmpty()
    fun isEvent() = event != null

    /**
     * Case-insensitive match of "robot" anywhere in the event type; a missing event or type gives
     * false.
     */
    fun isRobot(): Boolean = isEvent() && event?.type?.contains("robot", true) ?: false

    fun isPoll() = meta?.vote != null

    fun isEmpty() = status == "empty"
    /**
     * True for any post with no file and empty text, including one built with default text and no
     * meta.
     */
    fun isDeleted() = meta?.file == null && text == ""
    fun isTwoStepRequired() = status == "two_step_required"
    fun hasBranch(): Boolean = meta?.branch?.chatId != null
}
