/*
 * Holds one mention as an immutable value; each property has a default, so a mention can be built
 * from any subset of its fields.
 */
package io.ralravio.core.data.mentions.domain

import java.time.OffsetDateTime

/**
 * The five is-flags default to false, and every other property defaults to null, including the
 * nested meta.
 */
data class Mention (
    val postNumner: Int? = null,
    val isGroup: Boolean = false,
    val isKeyword: Boolean = false,
    val isPerson: Boolean = false,
    val isPm: Boolean = false,
    val isReply: Boolean = false,
    val mentionId: Int? = null,
    val organizationId: Int? = null,
    val postId: Int? = null,
    val postNo: Int? = null,
    val status: String? = null,
    val text: String? = null,
    val threadId: Int? = null,
    val timeCreated: OffsetDateTime? = null,
    val timeEdited: OffsetDateTime? = null,
    val userId: Int? = null,

    val meta: MentionMeta? = null
)
