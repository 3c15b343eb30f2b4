package io.ralravio.data.post.domain.items

/**
 * Sealed, so an exhaustive when must handle every subclass listed here.
 */
sealed class PostItem(val inThreadNumber: Int = 0) //value from Post.postNo, 0 for items without a post
