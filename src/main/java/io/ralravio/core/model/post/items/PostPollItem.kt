/*
 * Bundles a poll post with its context, voters' avatars, author avatar and name, and the current
 * user's id.
 */
package io.ralravio.core.model.post.items

import io.ralravio.core.model.post.Post
import io.ralravio.core.model.url.RalravioUrl

data class PostPollItem(
    val post: Post,
    val postContext: PostContext,
    val votedAvatars: List<RalravioUrl>,
    val avatarUrl: RalravioUrl,
    val userName: String?,
    val currentUserId: Int
) : PostItem(post.postNo)
