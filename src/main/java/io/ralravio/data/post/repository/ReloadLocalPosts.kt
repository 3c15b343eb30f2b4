/*
 * Reloads the requested post numbers of a chat from local storage and maps them to domain posts,
 * but only when a shared flag shows some post came from the remote source.
 */
package io.ralravio.data.post.repository

import io.ralravio.data.post.domain.Post
import io.reactivex.Single
import io.reactivex.SingleSource
import kotlin.jvm.internal.Ref

internal class ReloadLocalPosts(
    private val isSomePostGetFromRemote: Ref.BooleanRef,
    private val repository: PostsRepository,
    private val chatId: Int,
    private val postsNums: Set<Int>
) : Function1<List<Post>, SingleSource<out List<Post>>> {
    override fun invoke(posts: List<Post>): SingleSource<out List<Post>> {
        // The flag is a shared reference that RemoteMissingPosts sets, so that step must run
        // before this one for a reload to happen.
        if (!isSomePostGetFromRemote.element) {
            return Single.just(posts)
        }
        return repository.postsLocalRepository.getPostsByNumsSingle(chatId, postsNums)
            .map { postsList -> repository.mapper.toDomain(postsList) }
    }
}
