/*
 * Builds a separate Retrofit on apiHost with the Gson converter and only the RxJava2 call adapter,
 * then creates BookmarkApi from it.
 */
package io.ralravio.core.network.di.api

import com.google.gson.Gson
import io.ralravio.core.network.bookmark.BookmarkApi
import io.ralravio.core.network.host.UrlConfig
import javax.inject.Inject
import javax.inject.Provider
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class BookmarkApiProvider @Inject constructor(
    private val okHttpClient: OkHttpClient,
    private val gson: Gson,
    private val urlConfig: UrlConfig
) : Provider<BookmarkApi> {
    /**
     * Each call builds a new Retrofit. No Either adapter is registered, so a BookmarkApi method
     * declaring an Either return type finds no adapter.
     */
    override fun get(): BookmarkApi =
        Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .client(okHttpClient)
            .baseUrl(urlConfig.apiHost)
            .build()
            .create(BookmarkApi::class.java)
}
