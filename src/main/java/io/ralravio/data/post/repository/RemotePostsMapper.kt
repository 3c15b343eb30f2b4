/*
 * Maps a remote posts response to domain posts. When saveLocally is set, it first writes the
 * response's posts to local storage as entities.
 */
package io.ralravio.data.post.repository

import io.ralravio.data.post.domain.Post
import io.ralravio.data.post.dto.PostsResponse

internal class RemotePostsMapper(
    private val saveLocally: Boolean,
    private val repository: PostsRepository
) : Function1<PostsResponse, List<Post>> {
    override fun invoke(response: PostsResponse): List<Post> {
        if (saveLocally) {
            // The save runs synchronously inside the mapping, before the domain list is built.
            repository.postsLocalRepository.savePosts(repository.mapper.toEntity(response.posts))
        }
        return response.posts.map(repository.mapper::toDomain)
    }
}
