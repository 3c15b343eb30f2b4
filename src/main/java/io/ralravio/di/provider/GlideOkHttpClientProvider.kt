/*
 * Builds a separate OkHttpClient with 10-second connect and read timeouts. It shares the
 * persistent cookie jar but adds none of the interceptors or the authenticator that
 * OkHttpClientProvider adds.
 */
package io.ralravio.di.provider

import com.franmontiel.persistentcookiejar.PersistentCookieJar
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Provider
import okhttp3.OkHttpClient

class GlideOkHttpClientProvider @Inject constructor(
    private val cookerJar: PersistentCookieJar
) : Provider<OkHttpClient> {

    override fun get(): OkHttpClient {
        return OkHttpClient.Builder().apply {
            connectTimeout(TIMEOUT, TimeUnit.SECONDS)
            readTimeout(TIMEOUT, TimeUnit.SECONDS)
            cookieJar(cookerJar)
        }.build()
    }

    companion object {
        const val TIMEOUT: Long = 10
    }
}
