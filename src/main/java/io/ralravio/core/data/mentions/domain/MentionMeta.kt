/*
 * Carries the chat, organization, post and reply context that a Mention holds as its meta.
 */
package io.ralravio.core.data.mentions.domain

import io.ralravio.core.model.post.PostEvent

/**
 * No property has a default, so each argument must be passed, even when it is null.
 */
data class MentionMeta (
    val chatId: Int?,
    val postNumber: Int?,
    val pm: Boolean?,
    val organizationId: Int?,
    val orgTitle: String?,
    val chatTitle: String?,
    val event: PostEvent?,
    val userId: Int?,
    val replyTo: Int?
)
