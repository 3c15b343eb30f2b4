/*
 * Retrofit endpoints for reactions on a single post, addressed by chatId and postNo: one reads the
 * current reactions and the other sends a reaction.
 */
package io.ralravio.data.post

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
     * Uses the same URL as getReactionsToPost: POST with a ReactToPostRequest body sends a
     * reaction, while GET reads them.
     */
    @POST("msg/post/{chatId}/{postNo}/reaction")
    fun reactToPost(
        @Path("chatId") chatId: Int,
        @Path("postNo") postNo: Int,
        @Body reactRequest: ReactToPostRequest
    ): Single<Any>
}
