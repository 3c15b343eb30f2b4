/*
 * Builds a Retrofit on apiHost with a Gson converter and both the RxJava2 and Either call
 * adapters. Interfaces created from it may therefore declare Rx or Either return types.
 */
package io.ralravio.core.network.di.api

import arrow.retrofit.adapter.either.EitherCallAdapterFactory
import com.google.gson.Gson
import io.ralravio.core.network.host.UrlConfig
import javax.inject.Inject
import javax.inject.Provider
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class RetrofitProvider @Inject constructor(
    private val okHttpClient: OkHttpClient,
    private val gson: Gson,
    private val urlConfig: UrlConfig
) : Provider<Retrofit> {
    /**
     * Retrofit tries call adapter factories in the order they were added. The RxJava2 factory
     * declines non-Rx return types, so Either return types fall through to the Either factory.
     */
    override fun get(): Retrofit =
        Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addCallAdapterFactory(EitherCallAdapterFactory.create())
            .client(okHttpClient)
            .baseUrl(urlConfig.apiHost)
            .build()
}
