/*
 * Holds a replied-to post's in-thread number, text and author, each nullable.
 */
package io.ralravio.core.model.post

data class MetaReply(
    val inThreadNo: Int? = null,
    val text: String? = null,
    val userId: Int? = null,
    val userName: String? = null
)
