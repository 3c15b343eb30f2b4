/*
 * Retrofit calls for reading, syncing, searching, sending, editing and deleting posts, plus
 * deferred posts, read markers, pins and bot actions. Each call returns an RxJava Single, so no
 * request is sent until it is subscribed. Calls whose response is not modelled return Single<Any>,
 * which leaves the body untyped.
 */
package io.ralravio.core.network.post

import io.ralravio.core.model.post.Post
import io.ralravio.core.network.entity.requests.BotActionRequest
import io.ralravio.core.network.entity.requests.PostPreviewRequest
import io.ralravio.core.network.entity.requests.SendDeferredPostRequest
import io.ralravio.core.network.entity.response.PostPreviewResponse
import io.ralravio.core.network.post.model.DeferredPostsResponse
import io.ralravio.core.network.post.model.DeletePostRequest
import io.ralravio.core.network.post.model.PostsResponse
import io.ralravio.core.network.post.model.PostsSearchResponse
import io.ralravio.core.network.post.model.PostsSyncRequest
import io.ralravio.core.network.post.model.PostsSyncResponse
import io.ralravio.core.network.post.model.SendPostRequest
import io.ralravio.core.network.post.model.SendPostResponse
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

    @POST("msg/post/preview")
    fun getPostPreview(
        @Body req: PostPreviewRequest
    ): Single<PostPreviewResponse>

    /**
     * All ids travel in one ids query parameter, so the caller must join them into a single
     * string.
     */
    @GET("msg/post")
    fun getPosts(
        @Query("ids") ids: String
    ): Single<PostsResponse>

    /**
     * Uses the same path as getPosts but with POST, so the sync parameters go in the body instead
     * of the query.
     */
    @POST("msg/post")
    fun getPostsSync(
        @Body syncRequest: PostsSyncRequest
    ): Single<PostsResponse>

    /**
     * Per-chat sync; unlike getPostsSync it returns PostsSyncResponse.
     */
    @POST("msg/post/{chatId}/sync")
    fun getPostsSync2(
        @Path("chatId") chatId: Int,
        @Body syncRequest: PostsSyncRequest
    ): Single<PostsSyncResponse>

    /**
     * order_type and limit are fixed in the path. Retrofit appends the other parameters and drops
     * orgId or chatId when they are null.
     */
    @GET("posts/search?order_type=time&limit=50")
    fun searchPosts(
        @Query("q") text: String,
        @Query("organization_id") orgId: Int?,
        @Query("th_id") chatId: Int?,
        @Query("page") page: Int
    ): Single<PostsSearchResponse>

    /**
     * The chat id is a String here, while editMessagePost and deleteMessagePost take it as an Int.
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

    @POST("msg/deferred")
    fun sendDeferredPost(
        @Body req: SendDeferredPostRequest
    ): Single<Any>

    @GET("msg/deferred")
    fun getDeferredPosts(): Single<DeferredPostsResponse>

    @DELETE("msg/deferred/{id}")
    fun deleteDeferredPost(@Path("id") id: Int): Single<Any>

    /**
     * Gson reads the JSON object keys into Int map keys.
     */
    @GET("msg/lastread/{id}")
    fun getReadPosts(@Path("id") id: Int): Single<Map<Int, Int>>

    @GET("activity/who-read")
    fun whoReadPost(@Query("thread_id") chatId: Int, @Query("post_no") postNo: Int): Single<Any>

    /**
     * Pin and unpin share one path and differ only by HTTP method.
     */
    @POST("core/chat/{chatId}/pin/{postNo}")
    fun pinMessage(@Path("chatId") chatId: Int, @Path("postNo") postNo: Int): Single<Any>

    @DELETE("core/chat/{chatId}/pin/{postNo}")
    fun unpinMessage(@Path("chatId") chatId: Int, @Path("postNo") postNo: Int): Single<Any>

    @POST("core/bot/action")
    fun postBotAction(@Body req: BotActionRequest): Single<Any>
}
