package io.ralravio.core.model.post.items

import io.ralravio.core.model.post.Post

/**
 * The PostItem inThreadNumber is taken from post.postNo once, when this item is constructed.
 */
data class PostEventItem(
    val post: Post
) : PostItem(
    inThreadNumber = post.postNo
)
