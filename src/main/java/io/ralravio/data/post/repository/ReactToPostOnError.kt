/*
 * Runs when a reaction request fails: the held post is mapped back to an entity and saved locally,
 * and the Throwable itself is ignored.
 */
package io.ralravio.data.post.repository

import io.ralravio.data.post.dto.PostDto

internal class ReactToPostOnError(
    private val outer: ReactionsRepositoryImpl,
    private val post: PostDto
) : Function1<Throwable, Unit> {
    override fun invoke(p1: Throwable) {
        val postsLocalRepository = outer.postsLocalRepository
        outer.mapper.toEntity(post).let {
            postsLocalRepository.updatePost(it)
        }
    }
}
