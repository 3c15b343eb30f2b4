/*
 * Creates ChatApi from the injected Retrofit, so it uses that instance's host, client, converter
 * and call adapters.
 */
package io.ralravio.core.network.di.api

import io.ralravio.core.network.chat.ChatApi
import javax.inject.Inject
import javax.inject.Provider
import retrofit2.Retrofit

class ChatApiProvider @Inject constructor(
    private val retrofit: Retrofit
) : Provider<ChatApi> {
    override fun get(): ChatApi =
        retrofit.create(ChatApi::class.java)
}
