/*
 * Creates PostApi from the injected Retrofit, sharing that instance's base URL, converter and call
 * adapters.
 */
package io.ralravio.core.network.di.api

import io.ralravio.core.network.post.PostApi
import javax.inject.Inject
import javax.inject.Provider
import retrofit2.Retrofit

class PostsApiProvider @Inject constructor(private val retrofit: Retrofit) : Provider<PostApi> {
    override fun get(): PostApi = retrofit.create(PostApi::class.java)
}
