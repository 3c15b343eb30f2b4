/*
 * Supplies a PollApi implementation generated by the injected Retrofit; each get() call creates a
 * new proxy.
 */
package io.ralravio.di.provider.api

import io.ralravio.data.post.PollApi
import javax.inject.Inject
import javax.inject.Provider
import retrofit2.Retrofit

/**
 * Provider for {@link PollApi}
 */
class PollApiProvider @Inject constructor(private val retrofit: Retrofit) :
    Provider<PollApi> {

    override fun get(): PollApi {
        return retrofit.create(PollApi::class.java)
    }

}
