/*
 * Declares the Retrofit endpoints for chat posts: fetching and syncing posts, pinning, sending,
 * editing and deleting messages, read markers, deferred posts, search, bot actions and read lists.
 * Each call returns an RxJava Single that emits one parsed response or an error. The paths are
 * relative to the base URL the Retrofit instance is built with.
 */
package io.ralravio.data.post

import io.ralravio.core.network.entity.requests.BotActionRequest
import io.ralravio.core.network.entity.requests.SendDeferredPostRequest
import io.ralravio.data.post.domain.Post
import io.ralravio.data.post.dto.DeferredPostsResponse
import io.ralravio.data.post.dto.DeletePostRequest
import io.ralravio.data.post.dto.PostsResponse
import io.ralravio.data.post.dto.PostsSearchResponse
import io.ralravio.data.post.dto.PostsSyncRequest
import io.ralravio.data.post.dto.PostsSyncResponse
import io.ralravio.data.post.dto.SendPostRequest
import io.ralravio.data.post.dto.SendPostResponse
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface PostApi {

    /**
     * ids travels as a single query string, so the caller must join several ids into it.
     */
    @GET("msg/post")
    fun getPosts(@Query("ids") ids: String): Single<PostsResponse>

    @POST("msg/post")
    fun getPostsSync(@Body syncRequest: PostsSyncRequest): Single<PostsResponse>

    /**
     * Unlike getPostsSync, this variant names one chat in the path and returns PostsSyncResponse
     * instead of PostsResponse.
     */
    @POST("msg/post/{chatId}/sync")
    fun getPostsSync2(
        @Path("chatId") chatId: Int,
        @Body syncRequest: PostsSyncRequest
    ): Single<PostsSyncResponse>

    /**
     * pinMessage and unpinMessage share one URL and differ only in HTTP method: POST pins and
     * DELETE unpins.
     */
    @POST("core/chat/{chatId}/pin/{postNo}")
    fun pinMessage(@Path("chatId") chatId: Int, @Path("postNo") postNo: Int): Single<Any>
    @DELETE("core/chat/{chatId}/pin/{postNo}")
    fun unpinMessage(@Path("chatId") chatId: Int, @Path("postNo") postNo: Int): Single<Any>

    /**
     * The chat id is a String here, whereas the other endpoints take it as an Int.
     */
    @POST("amsg/post/{id}")
    fun sendMessagePost(
        @Path("id") chatId: String,
        @Body sendPostRequest: SendPostRequest
    ): Single<SendPostResponse>

    @PUT("amsg/post/{chatId}/{postId}")
    fun editMessagePost(
        @Path("chatId") chatId: Int,
        @Path("postId") postId: Int,
        @Body sendPostRequest: SendPostRequest
    ): Single<Post>

    @HTTP(method = "DELETE", path = "amsg/post/{chatId}/{postId}", hasBody = true)
    fun deleteMessagePost(
        @Path("chatId") chatId: Int,
        @Path("postId") postId: Int,
        @Body deletePostRequest: DeletePostRequest
    ): Single<Any>

    /**
     * The response is decoded as a map from Int keys to Int values.
     */
    @GET("msg/lastread/{id}")
    fun getReadPosts(@Path("id") id: Int): Single<Map<Int, Int>>

    @GET("msg/deferred")
    fun getDeferredPosts(): Single<DeferredPostsResponse>

    @DELETE("msg/deferred/{id}")
    fun deleteDeferredPost(@Path("id") id: Int): Single<Any>

    @POST("msg/deferred")
    fun sendDeferredPost(@Body req: SendDeferredPostRequest): Single<Any>

    /**
     * /posts/search?q=test&th_id=1&organization_id=1&page=1
     */
    @GET("posts/search?order_type=time&limit=50")
    fun searchPosts(
        @Query("q") text: String,
        @Query("organization_id") orgId: Int?,
        @Query("th_id") chatId: Int?,
        @Query("page") page: Int
    ): Single<PostsSearchResponse>

    @POST("core/bot/action")
    fun postBotAction(@Body req: BotActionRequest): Single<Any>

    /**
     * Get list of users readed post/message
     */
    @GET("activity/who-read")
    fun whoReadPost(
        @Query("thread_id") chatId: Int,
        @Query("post_no") postNo: Int
    ): Single<Any>
}
