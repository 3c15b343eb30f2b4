/*
 * Builds a separate Retrofit on apiHost with the Gson converter and only the RxJava2 call adapter,
 * then creates UserStorageApi from it.
 */
package io.ralravio.core.network.di.api

import com.google.gson.Gson
import io.ralravio.core.network.host.UrlConfig
import io.ralravio.core.network.user.UserStorageApi
import javax.inject.Inject
import javax.inject.Provider
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class UserStorageApiProvider @Inject constructor(
    private val okHttpClient: OkHttpClient,
    private val gson: Gson,
    private val urlConfig: UrlConfig
) : Provider<UserStorageApi> {
    /**
     * Each call builds a new Retrofit. With no Either adapter registered, a UserStorageApi method
     * declaring an Either return type would find no adapter.
     */
    override fun get(): UserStorageApi =
        Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .client(okHttpClient)
            .baseUrl(urlConfig.apiHost)
            .build()
            .create(UserStorageApi::class.java)

}
