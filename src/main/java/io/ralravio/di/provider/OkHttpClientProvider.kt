/*
 * Builds the main OkHttpClient with 30-second timeouts, the persistent cookie jar, an
 * error-response network interceptor and an authenticator for challenged responses. An application
 * interceptor widens the timeouts for requests that carry a multipart header. When the HTTP_LOG
 * setting is on, body logging, curl logging and a Chucker interceptor are added as well. The
 * setting is read once per get(), so turning it on or off only affects clients built afterwards.
 */
package io.ralravio.di.provider

import android.content.Context
import com.chuckerteam.chucker.api.ChuckerCollector
import com.chuckerteam.chucker.api.ChuckerInterceptor
import com.chuckerteam.chucker.api.RetentionManager
import com.franmontiel.persistentcookiejar.PersistentCookieJar
import io.ralravio.core.network.authenticator.RalravioAuthenticator
import io.ralravio.core.network.interceptors.CurlLoggingInterceptor
import io.ralravio.core.network.interceptors.ErrorResponseInterceptor
import io.ralravio.data.settings.SettingsRepository
import io.ralravio.data.settings.SettingsType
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
    private val settingsRepository: SettingsRepository
) : Provider<OkHttpClient> {

    override fun get(): OkHttpClient {
        return OkHttpClient.Builder().apply {
            connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
            readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
            cookieJar(cookerJar)
            // Network interceptors run in the order they are added, so errorResponseInterceptor
            // wraps the logging interceptors added below.
            addNetworkInterceptor(errorResponseInterceptor)
            authenticator(authenticator)

            val interceptor = HttpLoggingInterceptor()
            // BODY logs the headers and the full bodies of requests and responses.
            interceptor.level(HttpLoggingInterceptor.Level.BODY)
            addInterceptor(object : Interceptor {
                override fun intercept(chain: Interceptor.Chain): Response {
                    val request = chain.request()
                    // Only a request with a header named multipart takes this branch, which raises
                    // its connect, read and write timeouts from 30 to 300 seconds for that call.
                    return if (request.headers.names().contains("multipart")) {
                        chain
                            .withReadTimeout(MULTIPART_TIMEOUT, TimeUnit.SECONDS)
                            .withConnectTimeout(MULTIPART_TIMEOUT, TimeUnit.SECONDS)
                            .withWriteTimeout(MULTIPART_TIMEOUT, TimeUnit.SECONDS)
                            .proceed(chain.request())
                    } else {
                        // The shared logger only logs when the HTTP_LOG block below adds it.
                        chain.proceed(chain.request())
                    }
                }
            })
            if (settingsRepository.getBooleanKey(SettingsType.HTTP_LOG)) {
                // Multipart requests skip body logging here, which keeps their bodies out of the
                // log.
                addNetworkInterceptor(Interceptor { chain ->
                    if (chain.request().headers.names().contains("multipart")) {
                        chain.proceed(chain.request())
                    } else {
                        interceptor.intercept(chain)
                    }
                })
                addNetworkInterceptor(CurlLoggingInterceptor())
                // Chucker is an application interceptor added after the timeout interceptor, so it
                // runs inside it and records each call once rather than each network attempt.
                addInterceptor(createChuckerInterceptor(context))
            }
        }.build()
    }

    /**
     * showNotification reads HTTP_LOG again, and captured transactions are kept for one hour.
     */
    private fun createChuckerInterceptor(context: Context) =
        ChuckerInterceptor.Builder(context)
            .collector(
                ChuckerCollector(
                    context = context,
                    showNotification = settingsRepository.getBooleanKey(SettingsType.HTTP_LOG),
                    retentionPeriod = RetentionManager.Period.ONE_HOUR
                )
            )
            .build()

    companion object {
        const val DEFAULT_TIMEOUT = 30L
        // This is ten times DEFAULT_TIMEOUT, and it applies only to calls that take the multipart
        // branch.
        const val MULTIPART_TIMEOUT = 300 // Seconds
    }
}
