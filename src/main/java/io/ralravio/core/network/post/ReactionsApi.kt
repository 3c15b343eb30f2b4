/*
 * Retrofit calls that fetch the reactions on one post and send a reaction to it, both addressed by
 * chat id and post number.
 */
package io.ralravio.core.network.post

import io.ralravio.core.network.entity.requests.ReactToPostRequest
import io.ralravio.core.network.entity.response.ReactionsToPostResponse
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface ReactionsApi {
    @GET("msg/post/{chatId}/{postNo}/reaction")
    fun getReactionsToPost(
        @Path("chatId") chatId: Int,
        @Path("postNo") postNo: Int
    ): Single<ReactionsToPostResponse>

    /**
     * Uses the same path as the read call; POST sends the reaction and returns an untyped body.
     */
    @POST("msg/post/{chatId}/{postNo}/reaction")
    fun reactToPost(
        @Path("chatId") chatId: Int,
        @Path("postNo") postNo: Int,
        @Body reactRequest: ReactToPostRequest
    ): Single<Any>
}
