/*
 * Retrofit endpoints for polls: createPoll posts a new poll, and submitVote sends a vote for the
 * poll named in the path.
 */
package io.ralravio.data.post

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
     * voteUid is placed into the URL path, and the response body is read as Any.
     */
    @PUT("msg/vote/{voteUid}")
    fun submitVote(@Path("voteUid") voteUid: String, @Body req: SubmitVoteRequest): Single<Any>
}
