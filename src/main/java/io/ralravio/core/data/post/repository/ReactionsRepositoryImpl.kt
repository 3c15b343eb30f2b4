/*
 * Reacts to a post optimistically: the post is read from local storage, changed by
 * PostUtils.addReaction and saved locally before the server is called, and the API outcome decides
 * whether the stored copy stays. Local writes convert domain to DTO to entity through PostMapper.
 */
package io.ralravio.core.data.post.repository

import io.ralravio.core.data.post.PostUtils
import io.ralravio.core.data.post.mapper.PostMapper
import io.ralravio.core.model.post.Post
import io.ralravio.core.model.post.PostUid
import io.ralravio.core.network.entity.requests.ReactToPostRequest
import io.ralravio.core.network.entity.response.ReactionsToPostResponse
import io.ralravio.core.network.post.ReactionsApi
import io.ralravio.core.storage.database.PostsLocalRepository
import io.reactivex.Single
import javax.inject.Inject

class ReactionsRepositoryImpl @Inject constructor(
    private val postsLocalRepository: PostsLocalRepository,
    private val api: ReactionsApi,
    private val mapper: PostMapper,
) : ReactionsRepository {

    private fun localPost(postUid: PostUid): Single<Post> =
        postsLocalRepository.getPostLocalReactive(postUid).map { mapper.toDomain(it) }

    override fun reactToPost(
        chatId: Int,
        postNo: Int,
        reaction: String,
        currentUserId: Int,
    ) = Single
        .fromCallable {
            // Blocks on the local read inside the callable, so a failing local read ends the chain
            // before any local write or network call.
            val post = localPost(PostUid(chatId, postNo)).blockingGet()

            val updatedPost = PostUtils.addReaction(
                post = post,
                reaction = reaction,
                userId = currentUserId,
            )

            postsLocalRepository.updatePost(mapper.toEntity(mapper.toDto(updatedPost)))

            // Both versions are passed on so the unchanged post can be written back if the request
            // fails.
            post to updatedPost
        }
        .flatMap { (original, updated) ->
            reactToPostAndSave(chatId, postNo, reaction, updated)
                .doOnError { postsLocalRepository.updatePost(mapper.toEntity(mapper.toDto(original))) }
        }

    private fun reactToPostAndSave(
        chatId: Int,
        postNo: Int,
        reaction: String,
        post: Post,
    ) = api
        .reactToPost(
            chatId = chatId,
            postNo = postNo,
            reactRequest = ReactToPostRequest(reaction = reaction)
        )
        .doOnError { postsLocalRepository.updatePost(mapper.toEntity(mapper.toDto(post))) }
        .map { post }

    override fun getReactionsToPost(
        chatId: Int,
        postNo: Int,
    ): Single<ReactionsToPostResponse> = api.getReactionsToPost(
        chatId = chatId,
        postNo = postNo
    )
}
