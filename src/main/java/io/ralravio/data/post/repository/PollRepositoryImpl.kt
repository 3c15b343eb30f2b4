/*
 * Implements poll actions with optimistic local updates. Voting and retracting first read the
 * stored post and write a changed copy to the local posts store. They then call the poll API with
 * the vote id taken from the unchanged copy, and write that copy back if the call errors. Poll
 * creation goes straight to the API with no local write.
 */
package io.ralravio.data.post.repository

import io.ralravio.core.network.entity.requests.CreatePollRequest
import io.ralravio.core.network.entity.requests.SubmitVoteRequest
import io.ralravio.core.storage.database.PostsLocalRepository
import io.ralravio.data.mappers.PostMapper
import io.ralravio.data.post.PollApi
import io.ralravio.data.post.domain.Post
import io.ralravio.data.post.dto.PostDto
import io.ralravio.data.post.dto.PostUid
import io.ralravio.utils.PostUtils
import io.reactivex.Single
import javax.inject.Inject

class PollRepositoryImpl @Inject constructor(
    val postsLocalRepository: PostsLocalRepository,
    private val api: PollApi,
    val mapper: PostMapper,
) : PollRepository {

    private fun localPost(postUid: PostUid): Single<PostDto> =
        postsLocalRepository.getPostLocalReactive(postUid).map { mapper.toDtoFromEntity(it) }

    override fun submitVote(post: Post, currentUserId: Int, options: List<Int>): Single<Any> {
        // The local read and write sit inside fromCallable, so they run only on subscription, on
        // whatever scheduler the caller subscribes on. blockingGet holds that thread until the
        // stored post is loaded.
        return Single.fromCallable {
            val original = localPost(PostUid(post.chatId, post.postNo)).blockingGet()
            postsLocalRepository.updatePost(
                mapper.toEntity(
                    PostUtils.addVote(original, options, currentUserId)
                )
            )
            // The pre-vote copy is passed downstream so the API call can read its vote id and the
            // error handler can restore it; if meta or vote is null, an empty string is sent as
            // the id.
            original
        }.flatMap { oldPost ->
            api.submitVote(
                oldPost.meta?.vote?.voteUid ?: "",
                SubmitVoteRequest(options),
            ).doOnError {
                // Roll back the optimistic local update
                postsLocalRepository.updatePost(mapper.toEntity(oldPost))
            }
        }
    }

    override fun retractVote(post: Post, currentUserId: Int): Single<Any> {
        return Single.fromCallable {
            val original = localPost(PostUid(post.chatId, post.postNo)).blockingGet()
            postsLocalRepository.updatePost(
                mapper.toEntity(
                    PostUtils.retractVote(original, currentUserId)
                )
            )
            // Retraction reuses the submit endpoint with an empty option list rather than a
            // separate call, and rolls back the same way.
            original
        }.flatMap { oldPost ->
            api.submitVote(
                oldPost.meta?.vote?.voteUid ?: "",
                SubmitVoteRequest(listOf()),
            ).doOnError {
                // Roll back the optimistic local update
                postsLocalRepository.updatePost(mapper.toEntity(oldPost))
            }
        }
    }

    override fun createPoll(
        chatId: Int,
        question: String,
        isMultichoice: Boolean,
        isAnonymous: Boolean,
        options: List<String>,
    ): Single<Any> {
        // A multichoice poll is sent as choice "more" and a single-choice poll as "one".
        return api.createPoll(
            CreatePollRequest(
                anon = isAnonymous,
                chatId = chatId,
                choice = if (isMultichoice) "more" else "one",
                options = options,
                question = question,
            )
        )
    }
}
