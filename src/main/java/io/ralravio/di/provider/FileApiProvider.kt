/*
 * Builds the Retrofit client for FileRalravioApi. It is set up like the other API providers,
 * except that its base URL is the file host from UrlConfig rather than the API host.
 */
package io.ralravio.di.provider

import com.google.gson.Gson
import io.ralravio.core.network.FileRalravioApi
import io.ralravio.data.url.UrlConfig
import javax.inject.Inject
import javax.inject.Provider
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class FileApiProvider @Inject constructor(
    private val okHttpClient: OkHttpClient,
    private val gson: Gson,
    private val urlConfig: UrlConfig
) : Provider<FileRalravioApi> {

    override fun get(): FileRalravioApi {
        // Requests go through the injected OkHttpClient and are converted with the injected Gson.
        // getFileHost() must end in a slash, or Retrofit's build() throws.
        return Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .client(okHttpClient)
            .baseUrl(urlConfig.getFileHost())
            .build().create(FileRalravioApi::class.java)
    }
}
