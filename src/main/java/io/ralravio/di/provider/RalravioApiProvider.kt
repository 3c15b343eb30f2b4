/*
 * Builds a Retrofit client for RalravioApi from the injected OkHttpClient and Gson, with a JSON
 * converter and an Rx call adapter.
 */
package io.ralravio.di.provider

import rxadapter.RxCallAdapterFactory
import gsonconverter.JsonConverterFactory
import com.google.gson.Gson
import io.ralravio.core.network.RalravioApi
import io.ralravio.data.url.UrlConfig
import javax.inject.Inject
import javax.inject.Provider
import okhttp3.OkHttpClient
import retrofit2.Retrofit

/**
 *
 * Provides Retrofit RalravioApi
 */
class RalravioApiProvider @Inject constructor(
    private val okHttpClient: OkHttpClient,
    private val gson: Gson,
    private val urlConfig: UrlConfig,
) : Provider<RalravioApi> {

    /**
     * Each call builds a new Retrofit instance and reads urlConfig.apiHost at that moment, so a
     * host change reaches only instances created afterwards.
     */
    override fun get(): RalravioApi {
        val adapter = RxCallAdapterFactory.create()
        return Retrofit.Builder()
            .addConverterFactory(JsonConverterFactory.create(gson))
            .addCallAdapterFactory(adapter)
            .client(okHttpClient)
            .baseUrl(urlConfig.apiHost)
            .build()
            .create(RalravioApi::class.java)
    }
}
