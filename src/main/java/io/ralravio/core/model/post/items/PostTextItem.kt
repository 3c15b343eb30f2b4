/*
 * Bundles a post with its context, one URL and an optional user name.
 */
package io.ralravio.core.model.post.items

import io.ralravio.core.model.post.Post
import io.ralravio.core.model.url.RalravioUrl

data class PostTextItem(
    val post: Post,
    val postContext: PostContext,
    val url: RalravioUrl,
    val userName: String?
) : PostItem(post.postNo)
