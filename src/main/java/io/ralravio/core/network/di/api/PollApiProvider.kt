/*
 * Creates PollApi from the injected Retrofit, so it inherits that instance's base URL, converter
 * and adapters.
 */
package io.ralravio.core.network.di.api

import io.ralravio.core.network.post.PollApi
import javax.inject.Inject
import javax.inject.Provider
import retrofit2.Retrofit

class PollApiProvider @Inject constructor(private val retrofit: Retrofit) : Provider<PollApi> {
    override fun get(): PollApi = retrofit.create(PollApi::class.java)
}
