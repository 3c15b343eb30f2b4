/*
 * Retrofit interface that reads and saves one chat's additional settings, both at
 * core/chat/{id}/settings. The save call sends the request as the JSON body and types its reply as
 * Any.
 */
package io.ralravio.core.network.entity

import io.ralravio.core.network.entity.requests.AdditionalChatSettingsRequest
import io.ralravio.core.network.entity.response.AdditionalChatSettingsResponse
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface ChatApi {

    @GET("core/chat/{id}/settings")
    fun getAdditionalChatSettings(
        @Path("id") id: Int
    ) : Single<AdditionalChatSettingsResponse>

    @POST("core/chat/{id}/settings")
    fun submitAdditionalChatSettings(
        @Path("id") id: Int,
        @Body settings: AdditionalChatSettingsRequest
    ) : Single<Any>
}
