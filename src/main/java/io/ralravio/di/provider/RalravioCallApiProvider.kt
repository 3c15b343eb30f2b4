/*
 * Creates the Retrofit-backed RalravioCallApi with the same client, Gson converter and Rx call
 * adapter setup, against the same apiHost.
 */
package io.ralravio.di.provider

import rxadapter.RxCallAdapterFactory
import gsonconverter.JsonConverterFactory
import com.google.gson.Gson
import io.ralravio.core.network.RalravioCallApi
import io.ralravio.data.url.UrlConfig
import javax.inject.Inject
import javax.inject.Provider
import okhttp3.OkHttpClient
import retrofit2.Retrofit

/**
 *
 * Provides Retrofit RalravioCallApi
 */
class RalravioCallApiProvider @Inject constructor(
    private val okHttpClient: OkHttpClient,
    private val gson: Gson,
    private val urlConfig: UrlConfig,
) : Provider<RalravioCallApi> {

    /**
     * A fresh Retrofit is built on each get() call, and the base URL is read from
     * urlConfig.apiHost when this runs, not when the provider is constructed.
     */
    override fun get(): RalravioCallApi {
        val adapter = RxCallAdapterFactory.create()
        return Retrofit.Builder()
            .addConverterFactory(JsonConverterFactory.create(gson))
            .addCallAdapterFactory(adapter)
            .client(okHttpClient)
            .baseUrl(urlConfig.apiHost)
            .build()
            .create(RalravioCallApi::class.java)
    }
}
