/*
 * Retrofit auth endpoints. refreshSession parses its reply into SessionResponse, and get401
 * returns an untyped body.
 */
package io.ralravio.data.auth.api

import io.ralravio.data.auth.SessionResponse
import io.reactivex.Single
import retrofit2.http.GET

interface AuthApi {

    @GET("auth/http401")
    fun get401(): Single<Any>

    @GET("auth/session/refresh")
    fun refreshSession() : Single<SessionResponse>
}
