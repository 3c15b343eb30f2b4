/*
 * Wraps a Post as a list item whose inThreadNumber is that post's postNo.
 */
package io.ralravio.data.post.domain.items

import io.ralravio.data.post.domain.Post

data class PostEventItem(
    val post: Post
) : PostItem(post.postNo)
