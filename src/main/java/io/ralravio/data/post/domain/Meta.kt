/*
 * Optional metadata for a post; every property is nullable and defaults to null.
 */
package io.ralravio.data.post.domain

data class Meta(
    val chat: MetaThread? = null,
    val user: MetaUser? = null,
    val reply: MetaReply? = null,
    val reactions: Map<String, List<Int>>? = null,
    val ver: Int? = null,
    val file: RalravioFile? = null,
    val organization_id: Int? = null,
    val vote: Poll? = null
)
