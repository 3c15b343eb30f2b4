/*
 * Supplies a ReactionsApi implementation generated by the injected Retrofit; each get() call
 * creates a new proxy.
 */
package io.ralravio.di.provider.api

import io.ralravio.data.post.ReactionsApi
import javax.inject.Inject
import javax.inject.Provider
import retrofit2.Retrofit

class ReactionsApiProvider @Inject constructor(private val retrofit: Retrofit) :
    Provider<ReactionsApi> {

    override fun get(): ReactionsApi {
        return retrofit.create(ReactionsApi::class.java)
    }

}
