/*
 * Bundles a post with its context, avatar and file URLs, loaded byte count and optional user name.
 */
package io.ralravio.core.model.post.items

import io.ralravio.core.model.post.Post
import io.ralravio.core.model.url.RalravioUrl

data class PostFileItem(
    val post: Post,
    val postContext: PostContext,
    val avatarUrl: RalravioUrl,
    val fileUrl: RalravioUrl,
    val bytesLoaded: Long,
    val userName: String?
) : PostItem(post.postNo)
