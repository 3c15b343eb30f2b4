/*
 * Bundles one mention's identifiers, chat details, optional author, post and metadata, plus the
 * current user's id, into an immutable record.
 */
package io.ralravio.data.mentions

import io.ralravio.data.post.domain.Post
import io.ralravio.data.presence.PresenceStatuses
import io.ralravio.data.url.RalravioUrl
import io.ralravio.data.user.model.RalravioUser
import java.time.OffsetDateTime

/**
 * Only presenceStatus has a default, so callers that omit it get PresenceStatuses.NA; user, post
 * and meta may be null.
 */
data class Mention(
    val id: Int,
    val postNo: Int?,
    val chatId: Int?,
    val timeCreated: OffsetDateTime?,
    val user: RalravioUser?,
    val post: Post?,
    val chatAvatar: RalravioUrl,
    val chatTitle: String,
    val isReply: Boolean,
    val isPerson: Boolean,
    val meta: MentionMeta?,
    val currUserId: Int,
    val pm: Boolean,
    val presenceStatus: PresenceStatuses = PresenceStatuses.NA
)
