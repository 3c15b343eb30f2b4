/*
 * Retrofit interface declaring the chat endpoints under core/chat, plus one msg/lastread call.
 * Calls come in two forms: RxJava Single methods, and suspend methods. The suspend methods return
 * Either through Arrow's Retrofit adapter, so HTTP or network failures arrive as a CallError
 * value, not as an exception. Chat-by-ids and show have a form of each style on the same path,
 * while settings and enter exist only as Single.
 */
package io.ralravio.core.network.chat

import arrow.core.Either
import arrow.retrofit.adapter.either.networkhandling.CallError
import io.ralravio.core.network.DataResponse
import io.ralravio.core.network.chat.model.ChatDto
import io.ralravio.core.network.chat.model.ChatsResponse
import io.ralravio.core.network.entity.requests.AdditionalChatSettingsRequest
import io.ralravio.core.network.entity.requests.MarkReadAllRequest
import io.ralravio.core.network.entity.requests.ShowChatRequest
import io.ralravio.core.network.entity.response.AdditionalChatSettingsResponse
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface ChatApi {
    @Deprecated(message = "use suspend fun getChatsByIds")
    @GET("core/chat")
    fun getChatByIdsRx(@Query("ids") ids: String): Single<ChatsResponse>

    /**
     * Same request as getChatByIdsRx, but a failure comes back as Left instead of an error in the
     * Single.
     */
    @GET("core/chat")
    suspend fun getChatByIds(@Query("ids") ids: String): Either<CallError, ChatsResponse>

    @GET("core/chat/{chatId}")
    suspend fun getChat(
        @Path("chatId") id: Int
    ): Either<CallError, DataResponse<ChatDto>>

    @POST("core/chat/{id}/show")
    suspend fun showChat(@Path("id") id: Int, @Body showChatRequest: ShowChatRequest)
        : Either<CallError, Any>

    @POST("core/chat/{id}/show")
    fun showChatRx(@Path("id") id: Int, @Body showChatBody: ShowChatRequest): Single<Any>

    @POST("core/chat/{id}/settings")
    fun submitAdditionalChatSettings(
        @Path("id") id: Int,
        @Body settings: AdditionalChatSettingsRequest
    ): Single<Any>

   /**
    * Reads the settings that submitAdditionalChatSettings posts to this same path.
    */
   @GET("core/chat/{id}/settings")
   fun getAdditionalChatSettings(@Path("id") id: Int): Single<AdditionalChatSettingsResponse>

   @POST("core/chat/{id}/enter")
   fun enterChat(@Path("id") id: String): Single<Any>

    @POST("msg/lastread/{id}")
    suspend fun markReadAll(@Path("id") id: String, @Body req: MarkReadAllRequest): Either<CallError, Any>
}
