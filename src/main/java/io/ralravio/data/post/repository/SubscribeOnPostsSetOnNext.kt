/*
 * Compares each incoming list of posts with prevPosts, a list it mutates and keeps between calls.
 * It then emits either the whole list or only the posts whose hash code is new.
 */
package io.ralravio.data.post.repository

import io.ralravio.data.post.domain.Post
import io.reactivex.ObservableEmitter

internal class SubscribeOnPostsSetOnNext(
    private val prevPosts: MutableList<Post>,
    private val emitOnFirstRequest: Boolean,
    private val emitter: ObservableEmitter<List<Post>>
) : Function1<List<Post>, Unit> {
    override fun invoke(posts: List<Post>) {
        val isEmpty = prevPosts.isEmpty()

        if (prevPosts.isEmpty() || posts.size != prevPosts.size) {
            prevPosts.clear()

            prevPosts.addAll(posts)

            // With an empty history or a size change, the whole list replaces prevPosts. It is
            // emitted unless this is the first fill and emitOnFirstRequest is false.
            if ((isEmpty && emitOnFirstRequest) || !isEmpty) {
                emitter.onNext(posts)
            }
            return
        }

        // Posts are matched by hash code; only those without a previous match are emitted
        val changed = mutableListOf<Post>()
        // With equal sizes, each post keeps its earlier instance if the hash matches. For example,
        // three posts with one changed hash emit a one-item list.
        val newPrev = posts.map { post ->
            prevPosts.firstOrNull { it.hashCode() == post.hashCode() }.also {
                if (it == null) {
                    changed.add(post)
                }
            } ?: post
        }

        // If no post is new, nothing is emitted and prevPosts stays as it was.
        if (changed.isEmpty()) {
            return
        }

        prevPosts.clear()
        prevPosts.addAll(newPrev)

        emitter.onNext(changed)
    }
}
