/*
 * Represents one chat post with optional event, meta, parsed text and timestamps. Derived
 * properties are recomputed on each read: postUid pairs chatId with postNo, file and isPoll look
 * into meta, and status strings flag empty or two-step posts.
 */
package io.ralravio.data.post.domain

import io.ralravio.data.post.dto.PostUid
import io.ralravio.data.presence.PresenceStatuses
import java.time.OffsetDateTime

data class Post(
        val chatId: Int,
        val postNo: Int,
        val userId: Int,
        var event: Event? = null,
        val meta: Meta? = null,
        val replyNo: Int? = null,
        val uuid: String? = "",
        val text: String = "",
        val textParsed: List<TextParsed>? = null,
        val timeCreated: OffsetDateTime? = null,
        val timeEdited: OffsetDateTime? = null,
        val uniqueName: String? = null,
        val timeUserUpdated: OffsetDateTime? = null,
        val status: String? = null,
        val state: PostStates = PostStates.DELIVERED,
        val presenceStatus: PresenceStatuses = PresenceStatuses.NA,
        val isRead: Boolean = true
) {
    val postUid: PostUid
        get() = PostUid(chatId, postNo)

    val file: RalravioFile?
        get() = meta?.file

    fun hasFiles(): Boolean = meta?.file != null

    /**
     * Only delivered posts whose postNo is neither 0 nor Int.MAX_VALUE allow folding, so a SENDING
     * post or postNo 0 gives false.
     */
    fun allowFoldings() = state == PostStates.DELIVERED && postNo != Int.MAX_VALUE && postNo != 0

    val isEvent get() = event !=null

    val isRobot:Boolean get() {
        // Matches the event type case-insensitively, so a type such as "Robot_join" counts.
        if (isEvent && event?.type?.contains("robot", true) == true) {
            return true
        }
        return false
    }

    val isPoll
        get()= meta?.vote != null

    val isEmpty
        get() = status == "empty"

    val isTwoStepRequired
        get() = status == "two_step_required"
}
