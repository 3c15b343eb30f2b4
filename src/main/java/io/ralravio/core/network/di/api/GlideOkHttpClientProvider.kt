/*
 * Builds a bare OkHttpClient with 10-second connect and read timeouts and the injected persistent
 * cookie jar. It adds no interceptors and no authenticator, so its requests carry stored cookies
 * but are neither logged nor retried on 401.
 */
package io.ralravio.core.network.di.api

import com.franmontiel.persistentcookiejar.PersistentCookieJar
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Provider
import okhttp3.OkHttpClient

class GlideOkHttpClientProvider @Inject constructor(
    private val cookerJar: PersistentCookieJar
) : Provider<OkHttpClient> {

    override fun get(): OkHttpClient {
        val httpClient = OkHttpClient.Builder()
        httpClient.connectTimeout(TIMEOUT, TimeUnit.SECONDS)
        httpClient.readTimeout(TIMEOUT, TimeUnit.SECONDS)
        httpClient.cookieJar(cookerJar)
        return httpClient.build()
    }

    companion object {
        const val TIMEOUT = 10L
    }
}
