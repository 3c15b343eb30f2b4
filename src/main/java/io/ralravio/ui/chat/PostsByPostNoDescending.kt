package io.ralravio.ui.chat

import io.ralravio.core.model.post.Post

// Orders posts by post number, highest first
class PostsByPostNoDescending :
    Comparator<Any> {
    /**
     * Negation reverses the ascending compare, so postNo 5 sorts before 3.
     */
    override fun compare(a: Any, b: Any): Int = compareValues(-(a as Post).postNo, -(b as Post).postNo)
}
