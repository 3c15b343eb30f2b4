/*
 * Records a search response's total count in a shared IntRef and then loads the found posts
 * remotely by their uids.
 */
package io.ralravio.data.post.repository

import io.ralravio.data.post.dto.PostsSearchResponse
import io.reactivex.SingleSource
import io.ralravio.data.post.domain.Post
import kotlin.jvm.internal.Ref

internal class SearchPostsRemote(
    private val count: Ref.IntRef,
    private val repository: PostsRepository
) : Function1<PostsSearchResponse, SingleSource<out List<Post>>> {
    override fun invoke(response: PostsSearchResponse): SingleSource<out List<Post>> {
        // The count is written as a side effect before the remote load starts, for the caller to
        // read afterwards.
        count.element = response.count
        val posts = response.posts.map { it.toPostUid() }
        return repository.remotePosts(posts, false)
    }
}
