/*
 * Pairs a post with its context, named postFlags here, and an avatar URL.
 */
package io.ralravio.core.model.post.items

import io.ralravio.core.model.post.Post
import io.ralravio.core.model.url.RalravioUrl

data class PostRobotItem(
        val post: Post,
        val postFlags: PostContext,
        val avatarUrl: RalravioUrl
) : PostItem(post.postNo)
