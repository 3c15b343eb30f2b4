/*
 * Pairs a Post with its PostContext, avatar and file URLs, loaded byte count and nullable user
 * name, taking inThreadNumber from postNo.
 */
package io.ralravio.data.post.domain.items

import io.ralravio.data.post.domain.Post
import io.ralravio.data.url.RalravioUrl

data class PostFileItem(
    val post: Post,
    val postContext: PostContext,
    val avatarUrl: RalravioUrl,
    val fileUrl: RalravioUrl,
    val bytesLoaded: Long,
    val userName: String?
) : PostItem(post.postNo)
