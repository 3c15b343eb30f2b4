/*
 * Builds the Retrofit client for BookmarkApi from the injected OkHttpClient and Gson, using the
 * API host from UrlConfig as the base URL. Each get() call builds a new Retrofit instance.
 */
package io.ralravio.di.provider

import com.google.gson.Gson
import io.ralravio.data.bookmark.BookmarkApi
import io.ralravio.data.url.UrlConfig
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

    override fun get(): BookmarkApi {
        // Retrofit's build() throws if the base URL's path does not end in a slash, so
        // getApiHost() must return one. The RxJava2 adapter lets BookmarkApi methods return Rx
        // types.
        return Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .client(okHttpClient)
            .baseUrl(urlConfig.getApiHost())
            .build().create(BookmarkApi::class.java)
    }
}
