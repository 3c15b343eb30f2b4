/*
 * Implements polls with optimistic local updates. submitVote and retractVote read the post from
 * PostsLocalRepository and write the changed vote into storage at once. They then send the request
 * to PollApi and write the previous post back if that request fails. Each post is converted domain
 * to DTO to entity before it is stored. createPoll only sends the request and does not touch local
 * storage.
 */
package io.ralravio.core.data.post.repository

import io.ralravio.core.data.post.PostUtils
import io.ralravio.core.data.post.mapper.PostMapper
import io.ralravio.core.model.post.Post
import io.ralravio.core.model.post.PostUid
import io.ralravio.core.network.entity.requests.CreatePollRequest
import io.ralravio.core.network.entity.requests.SubmitVoteRequest
import io.ralravio.core.network.post.PollApi
import io.ralravio.core.storage.database.PostsLocalRepository
import io.reactivex.Single
import javax.inject.Inject

class PollRepositoryImpl @Inject constructor(
    private val postsLocalRepository: PostsLocalRepository,
    private val api: PollApi,
    private val mapper: PostMapper
) : PollRepository {

    /**
     * The post is taken from local storage, not from the caller's argument. Only chatId and postNo
     * of the given post are used.
     */
    private fun localPost(postUid: PostUid) = postsLocalRepository
        .getPostLocalReactive(postUid)
        .map { mapper.toDomain(it) }

    override fun submitVote(
        post: Post,
        currentUserId: Int,
        options: List<Int>
    ): Single<Any> {
        return Single
            .fromCallable {
                // The inner lambda's post is the stored copy. also returns that unmodified copy,
                // so it reaches flatMap as the rollback snapshot while the version with the vote
                // added is what gets saved.
                localPost(PostUid(post.chatId, post.postNo))
                    .blockingGet()
                    .also { post ->
                        postsLocalRepository.updatePost(
                            mapper.toEntity(
                                mapper.toDto(
                                    PostUtils.addVote(
                                        post,
                                        options,
                                        currentUserId
                                    )
                                )
                            )
                        )
                    }
            }
            .flatMap { oldPost ->
                api.submitVote(
                    oldPost.meta?.vote?.voteUid ?: "",
                    SubmitVoteRequest(options)
                )
                    .doOnError {
                        // This restores the snapshot read before the optimistic write, so any
                        // change made to this post locally in the meantime is overwritten too.
                        postsLocalRepository.updatePost(mapper.toEntity(mapper.toDto(oldPost)))
                    }
            }
    }

    override fun retractVote(
        post: Post,
        currentUserId: Int
    ): Single<Any> {
        return Single
            .fromCallable {
                // This follows the same read, save, send and rollback order as submitVote. Here
                // the local change comes from PostUtils.retractVote.
                localPost(PostUid(post.chatId, post.postNo))
                    .blockingGet()
                    .also { post ->
                        postsLocalRepository.updatePost(
                            mapper.toEntity(mapper.toDto(PostUtils.retractVote(post, currentUserId)))
                        )
                    }
            }
            .flatMap { oldPost ->
                api.submitVote(
                    oldPost.meta?.vote?.voteUid ?: "",
                    SubmitVoteRequest(emptyList())
                )
                    .doOnError {
                        // Writes back the post as it was before the retraction. The error still reaches the subscriber.
                        postsLocalRepository.updatePost(mapper.toEntity(mapper.toDto(oldPost)))
                    }
            }
    }

    override fun createPoll(
        chatId: Int,
        question: String,
        isMultichoice: Boolean,
        isAnonymous: Boolean,
        options: List<String>
    ): Single<Any> {
        // mode is "more" for multiple choice and "one" otherwise.
        return api.createPoll(
            CreatePollRequest(
                anonymous = isAnonymous,
                chatId = chatId,
                mode = if (isMultichoice) "more" else "one",
                options = options,
                question = question
            )
        )
    }
}
