/*
 * Immutable record pairing a mention's identifiers, chat title, image and presence with its
 * optionally resolved meta, post and text item; only those three may be null.
 */
package io.ralravio.core.data.mentions

import io.ralravio.core.data.mentions.domain.MentionMeta
import io.ralravio.core.model.post.Post
import io.ralravio.core.model.post.PostUid
import io.ralravio.core.model.post.items.PostTextItem
import io.ralravio.core.model.presence.PresenceStatuses
import io.ralravio.core.model.url.RalravioUrl

data class MentionSummary(
    val id: Int,
    val chatId: Int,
    val meta: MentionMeta?,
    val post: Post?,
    val postTextItem: PostTextItem?,
    val chatTitle: String,
    val currentUserId: Int,
    val postUid: PostUid,
    val imageUrl: RalravioUrl,
    val presence: PresenceStatuses
)
