/*
 * Holds a post's optional metadata: thread, author, reply, reactions, attached file, poll, shared
 * editing and branch.
 */
package io.ralravio.core.model.post

/**
 * Every property defaults to null, so any subset can be set.
 */
data class Meta(
    val chat: MetaThread? = null,
    val user: MetaUser? = null,
    val reply: MetaReply? = null,
    val reactions: Map<String, List<Int>>? = null,
    val ver: Int? = null,
    val file: RalravioFile? = null,
    val organizationId: Int? = null,
    val vote: Poll? = null,
    val shareEdit: Boolean? = null,
    val shareEditEditors: List<MetaShareEditor>? = null,
    val branch: MetaBranch? = null,
)
