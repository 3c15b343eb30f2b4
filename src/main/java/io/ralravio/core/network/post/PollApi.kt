/*
 * Retrofit calls for creating a poll and voting in one, each returning an RxJava Single.
 */
package io.ralravio.core.network.post

import io.ralravio.core.network.entity.requests.CreatePollRequest
import io.ralravio.core.network.entity.requests.SubmitVoteRequest
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface PollApi {
    @POST("msg/vote")
    fun createPoll(@Body req: CreatePollRequest): Single<Any>

    /**
     * Voting uses PUT on the poll's uid, separate from the POST that creates the poll.
     */
    @PUT("msg/vote/{voteUid}")
    fun submitVote(@Path("voteUid") voteUid: String, @Body req: SubmitVoteRequest): Single<Any>
}
