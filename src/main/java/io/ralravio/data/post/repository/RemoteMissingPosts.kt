package io.ralravio.data.post.repository

import io.ralravio.data.post.domain.Post
import io.reactivex.Single
import io.reactivex.SingleSource
import kotlin.jvm.internal.Ref

internal class RemoteMissingPosts(
    private val postsNums: Set<Int>,
    private val isSomePostGetFromRemote: Ref.BooleanRef,
    private val repository: PostsRepository,
    private val chatId: Int
) : Function1<List<Post>, SingleSource<out List<Post>>> {
    override fun invoke(posts: List<Post>): SingleSource<out List<Post>> {
        // Works on a copy, so the caller's postsNums set is never mutated.
        val missingsPostNums = postsNums.toMutableSet()
        // Returns early only when counts match and every post has isTwoStepRequired false.
        if (posts.size == postsNums.size && posts.all { !it.isTwoStepRequired }) {
            return Single.just(posts)
        }
        // Set before the remote call so a later step sharing this ref knows data changed.
        isSomePostGetFromRemote.element = true
        // Posts requiring two-step stay in the set so they are fetched again
        posts.forEach {
            if (!it.isTwoStepRequired) {
                missingsPostNums.remove(it.postNo)
            }
        }
        return repository.remoteWithoutErrors(chatId, missingsPostNums)
    }
}
