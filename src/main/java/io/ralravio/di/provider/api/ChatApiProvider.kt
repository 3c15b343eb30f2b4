/*
 * Supplies a ChatApi implementation generated by the injected Retrofit; every get() call returns a
 * new proxy.
 */
package io.ralravio.di.provider.api

import io.ralravio.core.network.entity.ChatApi
import javax.inject.Inject
import javax.inject.Provider
import retrofit2.Retrofit

/**
 * Provider for {@link ChatApi}
 */
class ChatApiProvider @Inject constructor(private val retrofit: Retrofit) :
    Provider<ChatApi> {

    override fun get(): ChatApi {
        return retrofit.create(ChatApi::class.java)
    }

}
