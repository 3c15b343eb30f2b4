/*
 * Holds one chat's state as an immutable record, and folds incoming update records into it. Each
 * applyUpdate overload returns a new copy with a few fields replaced and leaves the receiver
 * untouched, so callers must keep the returned value.
 */
package io.ralravio.core.storage.entity

import java.time.OffsetDateTime

/**
 * Only id, readOnlyWithoutAdm and isAdmin lack defaults and must be given. The member lists start
 * empty rather than null, and title starts as an empty string even though it is nullable.
 */
data class ChatEntity(
    /**
     * Chat id
     */
    val id: Int,
    val allowApi: Boolean? = null,
    val customTitle: String? = null,
    val description: String? = null,
    val historyMode: String? = null,
    val historyStart: Int? = null,
    val inviterId: Int? = null,
    val isFavorite: Boolean? = null,
    val lastMsg: String? = null,
    val lastReadPostNo: Int? = null,
    val orgVisible: Boolean? = null,
    val organizationId: Int? = null,
    val pinned: List<Int> = listOf(),
    val postsCount: Int? = null,
    val postsLiveTime: Int? = null,
    val readOnly: Boolean? = null,
    val threadAdmins: List<Int> = listOf(),
    val threadGroups: List<Int> = listOf(),
    val threadGuests: List<Int> = listOf(),
    val threadUsersAll: List<Int> = listOf(),
    val timeCreated: OffsetDateTime? = null,
    val timeEdited: OffsetDateTime? = null,
    val timeUpdated: OffsetDateTime? = null,
    val title: String? = "",
    val isNewThread: Boolean? = null,
    val showThread: Boolean? = null,
    val twoStepRequired: Boolean? = null,
    val userTimeEdited: OffsetDateTime? = null,
    val parentId: Int? = null,
    val type: String = "",
    val readOnlyWithoutAdm: Boolean,
    val isAdmin: Boolean,
) {
    /**
     * The four values from the update overwrite the current ones as they are, with no merging.
     * Every other field, including the member lists, carries over unchanged.
     */
    fun applyUpdate(update: ChatUpdateEntity): ChatEntity {
        return copy(
            postsCount = update.posts_count,
            lastMsg = update.last_msg,
            lastReadPostNo = update.last_read_post_no,
            timeUpdated = update.time_updated
        )
    }

    /**
     * This narrower status update changes only the post count and the read position, so lastMsg
     * and timeUpdated keep their earlier values.
     */
    fun applyUpdate(update: ChatUpdateStatusEntity): ChatEntity {
        return copy(
            postsCount = update.posts_count,
            lastReadPostNo = update.last_read_post_no
        )
    }
}
