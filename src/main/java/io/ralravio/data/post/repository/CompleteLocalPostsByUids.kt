/*
 * Checks a local batch of posts against the requested uids. It passes the batch through when the
 * sizes match; otherwise it fetches the missing uids remotely and then reloads the whole requested
 * set.
 */
package io.ralravio.data.post.repository

import io.ralravio.data.post.domain.Post
import io.ralravio.data.post.dto.PostUid
import io.reactivex.Single
import io.reactivex.SingleSource

internal class CompleteLocalPostsByUids(
    private val postsUids: List<PostUid>,
    private val repository: PostsRepository
) : Function1<List<Post>, SingleSource<out List<Post>>> {
    override fun invoke(localPosts: List<Post>): SingleSource<out List<Post>> {
        // Only counts are compared, so a same-sized list is returned as is, even if its uids
        // differ.
        if (localPosts.size == postsUids.size) {
            return Single.just(localPosts)
        }
        val localPostsUids = localPosts.map { PostUid(chatId = it.chatId, postNo = it.postNo) }
        val missingUids = postsUids.minus(localPostsUids)
        // Fetch only the missing posts, then reload the full requested set
        return repository.remotePosts(missingUids)
            .flatMap { repository.getPostsByPostsUids(postsUids) }
    }
}
