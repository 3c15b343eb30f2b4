/*
 * Declares the Retrofit endpoints for calls: creating a call, reading the current call state as
 * raw JSON, and leaving or rejecting one.
 */
package io.ralravio.core.network

import com.google.gson.JsonObject

import io.ralravio.core.network.entity.requests.CreateCallRequest
import io.ralravio.core.network.entity.requests.LeaveCallRequest
import io.ralravio.core.network.entity.response.CreateCallResponse
import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url

interface RalravioCallApi {

    @POST("core/call")
    fun call(
        @Body request: CreateCallRequest
    ): Single<CreateCallResponse>

    @GET("core/call")
    fun getCallState(): Single<JsonObject>

    /**
     * Retrofit posts to the url argument here, so the caller must supply the full target.
     */
    @POST
    fun leaveOrReject(
        @Url url: String,
        @Body request: LeaveCallRequest
    ): Single<Unit>

}
