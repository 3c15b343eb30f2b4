/*
 * Supplies a PostApi implementation generated by the injected Retrofit; each get() call creates a
 * new proxy.
 */
package io.ralravio.di.provider.api

import io.ralravio.data.post.PostApi
import javax.inject.Inject
import javax.inject.Provider
import retrofit2.Retrofit

/**
 * Provider for {@link PostApi}
 */
class PostsApiProvider @Inject constructor(private val retrofit: Retrofit) :
    Provider<PostApi> {

    override fun get(): PostApi {
        return retrofit.create(PostApi::class.java)
    }

}
