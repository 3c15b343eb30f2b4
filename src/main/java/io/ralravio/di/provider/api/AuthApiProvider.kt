/*
 * Supplies an AuthApi implementation generated by the injected Retrofit; each get() call creates a
 * new proxy.
 */
package io.ralravio.di.provider.api

import io.ralravio.data.auth.api.AuthApi
import javax.inject.Inject
import javax.inject.Provider
import retrofit2.Retrofit

/**
 * Provider for {@link AuthApi}
 */
class AuthApiProvider @Inject constructor(private val retrofit: Retrofit) :
    Provider<AuthApi> {

    override fun get(): AuthApi {
        return retrofit.create(AuthApi::class.java)
    }

}
