/*
 * Reacts to posts locally first: the stored post gets the new reaction, then the server is called,
 * and if that call fails ReactToPostOnError writes back the post object that was read before the
 * request. Reading reactions goes straight to the API. postsLocalRepository and mapper are
 * internal so that helper can reach them.
 */
package io.ralravio.data.post.repository

import io.ralravio.core.network.entity.requests.ReactToPostRequest
import io.ralravio.core.network.entity.response.ReactionsToPostResponse
import io.ralravio.core.storage.database.PostsLocalRepository
import io.ralravio.core.storage.entity.PostEntity
import io.ralravio.data.mappers.PostMapper
import io.ralravio.data.post.ReactionsApi
import io.ralravio.data.post.dto.PostDto
import io.ralravio.data.post.dto.PostUid
import io.ralravio.utils.PostUtils
import io.reactivex.Single
import javax.inject.Inject

class ReactionsRepositoryImpl @Inject constructor(
    internal val postsLocalRepository: PostsLocalRepository,
    private val api: ReactionsApi,
    internal val mapper: PostMapper
): ReactionsRepository {

    override fun getReactionsToPost(chatId: Int, postNo: Int): Single<ReactionsToPostResponse> {
        return api.getReactionsToPost(chatId, postNo)
    }

    override fun reactToPost(chatId: Int, postNo: Int, reaction: String, currentUserId: Int): Single<Any> {
        // Nothing runs until subscription; a failed local read is thrown by blockingGet, so the
        // chain ends with that error before the API is called.
        return Single.fromCallable {
            localPost(PostUid(chatId, postNo)).blockingGet()
                .also {
                    // also hands the value from blockingGet on to flatMap, where it is captured
                    // for the error handler.
                    postsLocalRepository.updatePost(
                        mapper.toEntity(
                            PostUtils.addReaction(it, reaction, currentUserId)
                        )
                    )
                }
        }.flatMap { post ->
            api.reactToPost(chatId, postNo, ReactToPostRequest(reaction))
                .doOnError { ReactToPostOnError(this, post).invoke(it) }
        }
    }


    private fun localPost(postUid: PostUid): Single<PostDto> {
        return postsLocalRepository.getPostLocalReactive(postUid)
            .map(LocalPostMapper())
    }

    /**
     * Used by localPost to turn the stored entity into a PostDto through the shared mapper.
     */
    inner class LocalPostMapper : Function1<PostEntity, PostDto> {
        override fun invoke(p1: PostEntity): PostDto {
            return mapper.toDtoFromEntity(p1)
        }
    }
}
