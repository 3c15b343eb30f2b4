/*
 * Builds the main OkHttpClient with 30-second connect and read timeouts, the persistent cookie
 * jar, an error-response network interceptor and an authenticator that OkHttp consults on 401
 * challenges. An application interceptor raises every timeout to 300 seconds for requests that
 * carry a "multipart" header. When the HTTP_LOG preference is on at build time, body logging, curl
 * logging and Chucker are added as well. The flag is read once per get(), so changing it affects
 * only clients built afterwards.
 */
package io.ralravio.core.network.di.api

import android.content.Context
import android.content.SharedPreferences
import com.chuckerteam.chucker.api.ChuckerCollector
import com.chuckerteam.chucker.api.ChuckerInterceptor
import com.chuckerteam.chucker.api.RetentionManager
import com.franmontiel.persistentcookiejar.PersistentCookieJar
import io.ralravio.core.di.RalravioSharedPreferences
import io.ralravio.core.model.settings.SettingsType
import io.ralravio.core.network.authenticator.RalravioAuthenticator
import io.ralravio.core.network.interceptors.CurlLoggingInterceptor
import io.ralravio.core.network.interceptors.ErrorResponseInterceptor
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Provider
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor

class OkHttpClientProvider @Inject constructor(
    private val cookerJar: PersistentCookieJar,
    private val errorResponseInterceptor: ErrorResponseInterceptor,
    private val authenticator: RalravioAuthenticator,
    private val context: Context,
    @RalravioSharedPreferences private val sharedPreferences: SharedPreferences
) : Provider<OkHttpClient> {

    override fun get(): OkHttpClient {
        val httpClient = OkHttpClient.Builder()
        httpClient.connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
        httpClient.readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
        httpClient.cookieJar(cookerJar)
        // Because it is added first, it is the outermost network interceptor: it sees each request
        // before the loggers and each response after them.
        httpClient.addNetworkInterceptor(errorResponseInterceptor)
        httpClient.authenticator(authenticator)

        // Logs full bodies; it is attached only when HTTP_LOG is set, and multipart requests
        // bypass it.
        val interceptor = HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.BODY }
        // Requests carrying a "multipart" header get long timeouts and no body logging
        httpClient.addInterceptor(object : Interceptor {
            // Only this chain's timeouts change; the "multipart" header itself is still sent to
            // the server.
            override fun intercept(chain: Interceptor.Chain): Response {
                val response: Response = if (chain.request().headers.names()
                        .contains("multipart")
                ) {
                    // MULTIPART_TIMEOUT is an Int because the Chain timeout methods take an Int,
                    // while the builder calls above take a Long.
                    chain.withReadTimeout(
                        MULTIPART_TIMEOUT,
                        TimeUnit.SECONDS
                    )
                        .withConnectTimeout(
                            MULTIPART_TIMEOUT,
                            TimeUnit.SECONDS
                        )
                        .withWriteTimeout(
                            MULTIPART_TIMEOUT,
                            TimeUnit.SECONDS
                        )
                        .proceed(chain.request())
                } else {
                    chain.proceed(chain.request())
                }
                return response
            }
        })

        // The network logger checks each request for the "multipart" header and skips logging it.
        // Chucker is an application interceptor and sees requests before
        // any network interceptor.
        if (sharedPreferences.getBoolean(SettingsType.HTTP_LOG.value, false)) {
            httpClient.addNetworkInterceptor(Interceptor { chain ->
                if (chain.request().headers.names().contains("multipart")) {
                    chain.proceed(chain.request())
                } else {
                    interceptor.intercept(chain)
                }
            })
            httpClient.addNetworkInterceptor(CurlLoggingInterceptor())
            // Application interceptors run in the order they were added, so Chucker sits inside
            // the multipart timeout interceptor.
            httpClient.addInterceptor(createChuckerInterceptor(context))
        }
        return httpClient.build()
    }

    /**
     * Called only after HTTP_LOG read true, so re-reading the flag normally passes true as the
     * collector's notification switch. Recorded transactions are kept for one hour.
     */
    private fun createChuckerInterceptor(context: Context): ChuckerInterceptor {
        val collector = ChuckerCollector(
            context,
            sharedPreferences.getBoolean(SettingsType.HTTP_LOG.value, false),
            RetentionManager.Period.ONE_HOUR
        )
        return ChuckerInterceptor.Builder(context)
            .collector(collector)
            .build()
    }

    companion object {
        const val DEFAULT_TIMEOUT = 30L
        /**
         * Five minutes, in seconds, applied to connect, read and write on multipart requests.
         */
        const val MULTIPART_TIMEOUT = 300
    }
}
