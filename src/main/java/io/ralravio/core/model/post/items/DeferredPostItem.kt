/*
 * Pairs a deferred post with user name, avatar URL, and optional reply text and reply user name.
 */
package io.ralravio.core.model.post.items

import io.ralravio.core.model.post.DeferredPost

data class DeferredPostItem(
    val deferredPost:DeferredPost,
    val userName:String,
    val replyText:String?,
    val replyUserName:String?,
    val userAvatarUrl:String
)
