/*
 * Builds a display list from posts in order, inserting a Folding that covers the missing numbers
 * wherever two consecutive posts are not neighbours.
 */
package io.ralravio.core.domain.foldings

import io.ralravio.core.model.post.Folding
import io.ralravio.core.model.post.Post
import kotlin.math.max
import kotlin.math.min

object FoldingDelegate {
    /**
     * Skips the 0 seed and Int.MAX_VALUE, and measures the gap in either direction, so the posts
     * may run up or down.
     */
    private fun needFolding(
        acc: Int,
        post: Post
    ) = acc != 0 &&
            acc != Int.MAX_VALUE &&
            post.allowFoldings() &&
            Math.max(acc, post.postNo) - Math.min(acc, post.postNo) > 1

    // Inserts a Folding before each post whose number is not adjacent to the previous one
    fun addFoldings(list: List<Post>): List<Any> {
        val newList = list.toMutableList<Any>()
        list.fold(0) { acc, post ->
            if (needFolding(acc, post)) {
                // After post 3, post 7 gives Folding(4, 6), and 7 then 3 gives the same range.
                val folding = Folding(
                    min(acc, post.postNo) + 1,
                    max(acc, post.postNo) - 1
                )
                newList.add(newList.indexOf(post), folding)
            }
            return@fold post.postNo
        }
        return newList
    }
}
