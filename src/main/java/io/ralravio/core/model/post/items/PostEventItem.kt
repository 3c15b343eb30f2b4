package io.ralravio.core.model.post.items

import io.ralravio.core.model.post.Post

/**
 * The PostItem idx is taken from post.postNo once, when this item is constructed.
 */
data class PostEventItem(
    val post: Post
) : PostItem(
    idx = post.postNo
)
