/*
 * Creates ReactionsApi from the injected Retrofit, so it uses that instance's base URL, converter
 * and call adapters.
 */
package io.ralravio.core.network.di.api

import io.ralravio.core.network.post.ReactionsApi
import javax.inject.Inject
import javax.inject.Provider
import retrofit2.Retrofit

class ReactionsApiProvider @Inject constructor(private val retrofit: Retrofit) : Provider<ReactionsApi> {
    override fun get(): ReactionsApi = retrofit.create(ReactionsApi::class.java)
}
