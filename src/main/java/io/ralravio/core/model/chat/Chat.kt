package io.ralravio.core.model.chat

import io.ralravio.core.model.post.SendingPost
import io.ralravio.core.model.presence.PresenceStatuses
import java.time.OffsetDateTime

/**
 * A chat as the app shows it. The fields up to branches come from the server or from storage; the
 * ones after them are filled in for display (mentions, presence, draft, post being sent).
 */
data class Chat(
    val id: Int,
    val allowApi: Boolean,
    val customTitle: String?,
    val description: String?,
    val historyMode: String?,
    val historyStart: Int?,
    val inviterId: Int?,
    val isFavorite: Boolean?,
    val lastMsg: String?,
    val lastReadPostNo: Int?,
    val orgVisible: Boolean?,
    val organizationId: Int?,
    val pinned: List<Int>,
    val postsCount: Int?,
    val postsLiveTime: Int?,
    val readOnly: Boolean?,
    val threadAdmins: List<Int>,
    val threadGroups: List<Int>,
    val threadGuests: List<Int>,
    val threadUsersAll: List<Int>,
    val timeCreated: OffsetDateTime?,
    val timeEdited: OffsetDateTime?,
    val timeUpdated: OffsetDateTime?,
    val title: String?,
    val tnew: Boolean?,
    val tshow: Boolean?,
    val twoStepRequired: Boolean?,
    val userTimeEdited: OffsetDateTime?,
    val type: String,
    val readOnlyWithoutAdm: Boolean,
    val isAdmin: Boolean,
    val parentId: Int?,
    val branches: List<BranchInfo>,
    val countNew: Int = 0,
    val presence: PresenceStatuses = PresenceStatuses.NA,
    val extraStatus: String? = null,
    val draftText: String? = null,
    val sendingPost: SendingPost? = null,
) {
    val pm: Boolean get() = type == ChatType.PM.value
    val isBranch: Boolean get() = parentId != null
    val isNewThread: Boolean? get() = tnew
    val showThread: Boolean? get() = tshow

    /** The title to show: the custom title when one is set, else the chat's title. */
    val xTitle: String get() = customTitle?.takeIf { it.isNotBlank() } ?: title.orEmpty()

    /** The last message to show; empty when there is none. */
    val xLastMsg: String get() = lastMsg.orEmpty()

    /** A found chat that the user is not a member of is entered before it opens. */
    fun needEnterChat(userId: Int): Boolean = userId !in threadUsersAll

    /** Posts after the last read one; 0 when either number is unknown. */
    val unreadCount: Int
        get() = if (postsCount == null || lastReadPostNo == null) 0 else maxOf(postsCount - lastReadPostNo, 0)

    val mentionsCount: Int get() = countNew

    /** The other member of a private chat; null when the chat has no one but the current user. */
    fun pmUserId(currentUserId: Int): Int? = threadUsersAll.firstOrNull { it != currentUserId }
}
