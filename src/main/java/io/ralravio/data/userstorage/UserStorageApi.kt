/*
 * Retrofit endpoint returning all chat tags, optionally passing a sync time query parameter.
 */
package io.ralravio.data.userstorage

import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query

interface UserStorageApi {

	@GET("user/chat/tags")
	fun getTags(@Query("sync_time") syncTime: String? = null): Single<TagsResponse>
}
