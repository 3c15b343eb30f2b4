/*
 * Orders posts by timeCreated ascending, so earlier posts come first.
 */
package io.ralravio.data.post.repository

import io.ralravio.data.post.domain.Post

class PostTimeAscComparator<T> : Comparator<Post> {
    override fun compare(a: Post, b: Post): Int = compareValues(a.timeCreated, b.timeCreated)
}
