package io.ralravio.core.network.di.api

import com.google.gson.Gson
import io.ralravio.core.network.file.FileRalravioApi
import io.ralravio.core.network.host.UrlConfig
import javax.inject.Inject
import javax.inject.Provider
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * A separate Retrofit is needed because file calls go to fileHost, not apiHost. Only the Rx
 * adapter is registered, so FileRalravioApi cannot return Either.
 */
class FileApiProvider @Inject constructor(
    private val okHttpClient: OkHttpClient,
    private val gson: Gson,
    private val urlConfig: UrlConfig
) : Provider<FileRalravioApi> {
    override fun get(): FileRalravioApi =
        Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .client(okHttpClient)
            .baseUrl(urlConfig.fileHost)
            .build()
            .create(FileRalravioApi::class.java)

}
