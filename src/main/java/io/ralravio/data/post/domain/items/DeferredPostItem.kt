/*
 * Bundles a deferred post with its author's name and avatar URL; the reply text and reply author
 * name are nullable, so both may be absent.
 */
package io.ralravio.data.post.domain.items

import io.ralravio.data.post.domain.DeferredPost

data class DeferredPostItem(
    val deferredPost: DeferredPost,
    val userName: String,
    val replyText: String?,
    val replyUserName: String?,
    val userAvatarUrl: String
)
