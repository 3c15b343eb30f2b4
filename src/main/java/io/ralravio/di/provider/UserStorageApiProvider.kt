/*
 * Builds the Retrofit client for UserStorageApi on the API host. It is configured like
 * RetrofitProvider but creates the service directly, and a new Retrofit is built on every get().
 */
package io.ralravio.di.provider

import com.google.gson.Gson
import io.ralravio.data.url.UrlConfig
import io.ralravio.data.userstorage.UserStorageApi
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

    override fun get(): UserStorageApi {
        // The RxJava2 adapter lets UserStorageApi methods return Rx types, and the base URL must
        // end in a slash or build() throws.
        return Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .client(okHttpClient)
            .baseUrl(urlConfig.getApiHost())
            .build().create(UserStorageApi::class.java)
    }
}
