/*
 * Creates AuthApi from the injected Retrofit, so its calls use that instance's base URL, converter
 * and call adapters.
 */
package io.ralravio.core.network.di.api

import io.ralravio.core.network.auth.AuthApi
import javax.inject.Inject
import javax.inject.Provider
import retrofit2.Retrofit

class AuthApiProvider @Inject constructor(
    private val retrofit: Retrofit
) : Provider<AuthApi> {
    override fun get(): AuthApi =
        retrofit.create(AuthApi::class.java)
}
