/*
 * Reply details in metadata; every field is nullable and defaults to null.
 */
package io.ralravio.data.post.domain

data class MetaReply(
    val in_thread_no: Int? = null,
    val text: String? = null,
    val user_id: Int? = null,
    val user_name: String? = null
)
