/*
 * Returns a new list ordered by timeCreated, newest first; posts with equal times keep their input
 * order.
 */
package io.ralravio.data.post.repository

import io.ralravio.data.post.domain.Post

internal object SortPostsByTimeDescending : Function1<List<Post>, List<Post>> {
    override fun invoke(posts: List<Post>): List<Post> {
        return posts.sortedByDescending { it.timeCreated }
    }
}
