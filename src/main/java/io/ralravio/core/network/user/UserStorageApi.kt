/*
 * Declares a Retrofit call that fetches chat tags as a single TagsResponse.
 */
package io.ralravio.core.network.user

import io.ralravio.core.network.tags.TagsResponse
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query

interface UserStorageApi {

    /**
     * When syncTime is left null, Retrofit sends no sync_time query parameter.
     */
    @GET("user/chat/tags")
    fun getTags(
        @Query("sync_time")
        syncTime: String? = null,
    ): Single<TagsResponse>
}
