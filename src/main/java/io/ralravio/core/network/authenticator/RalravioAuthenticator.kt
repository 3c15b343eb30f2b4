/*
 * Decides how a request that the server rejected is retried with a "sap" session cookie, as
 * OkHttp's Authenticator callback. Each challenge reads the stored sap cookie and parses the error
 * body for the server's session hash. When that hash matches the local cookie, the session is
 * refreshed through a separate Retrofit client; otherwise the request is resent with the stored
 * cookie. Calls are serialized on the instance, and returning null tells OkHttp to give up and
 * pass the failed response on.
 */
package io.ralravio.core.network.authenticator

import android.content.Context

import com.chuckerteam.chucker.api.ChuckerInterceptor
import com.franmontiel.persistentcookiejar.PersistentCookieJar
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson

import io.ralravio.core.network.auth.AuthApi
import io.ralravio.core.network.auth.cookie.EncryptedPrefsCookiePersistor
import io.ralravio.core.network.error.UnauthorizedError
import io.ralravio.core.network.host.UrlConfig
import io.ralravio.core.system.events.Event
import io.ralravio.core.system.events.EventBus
import io.ralravio.core.system.events.EventType
import io.ralravio.core.utils.md5

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import okhttp3.Authenticator
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

import timber.log.Timber

class RalravioAuthenticator @Inject constructor(
    private val cookiePersistor: EncryptedPrefsCookiePersistor,
    private val cookieJar: PersistentCookieJar,
    private val gson: Gson,
    private val urlConfig: UrlConfig,
    private val eventBus: EventBus,
    private val context: Context
) : Authenticator {

    override fun authenticate(route: Route?, response: Response): Request? {
        // Serializing challenges makes a second rejected request wait until a running refresh
        // ends, and then read the persisted cookie again.
        synchronized(this) {
            var req: Request? = null

            // Takes the value of the first persisted cookie named "sap", trimmed and without
            // quotes; empty when none exists.
            val cookieSap = (cookiePersistor.loadAll()
                .find { it.name == SAP }?.value?.trim() ?: "")
                .replace("\"", "")

            val hash = cookieSap.md5()

            Timber.tag(TAG).i("cookieSap ${if (cookieSap.isEmpty()) "empty" else "present"}")
            Timber.tag(TAG).i("url ${response.request.url}")
            Timber.tag(TAG).i("local $hash")

            try {
                if (cookieSap.isEmpty()) {
                    Timber.tag(TAG).i("No token -> skip request. Cookie not exist")
                    return null
                }

                // string() consumes the response body, so it can be read only once here.
                val body = response.body?.string()
                Timber.tag(TAG).i("body $body")

                val unauthorizedError = gson.fromJson(
                    body,
                    UnauthorizedError::class.java
                )

                Timber.tag(TAG).i("unauthorizedError $unauthorizedError")

                val sessionHash: String = unauthorizedError.extra?.sessionHash ?: ""
                // A match means the session the server rejected is the one stored locally, so only
                // a refresh can help; the hash is compared as produced by cookieSap.md5().
                if (sessionHash == hash) {
                    Timber.tag(TAG).i("Token refreshing start")

                    try {
                        // blockingGet runs the refresh on the calling thread. The client built
                        // below sets no authenticator, so a rejected refresh throws here instead
                        // of re-entering this method.
                        val session = provideAuthApi().refreshSession().blockingGet()

                        Timber.tag(TAG).i("Token success refresh")

                        req = response.request.newBuilder()
                            .header(COOKIE, "sap=${session.session}")
                            .build()

                    } catch (e: Exception) {
                        Timber.tag(TAG).e(e)
                        // req stays null, so the original failed response is returned after
                        // listeners get UNAUTHORIZED.
                        eventBus.send(Event(EventType.UNAUTHORIZED))
                        Timber.tag(TAG).i("Token refresh error")
                    }
                } else {
                    // If the request already carried the stored cookie, resending it would loop.
                    // Example: header "lang=en; sap=abc" with stored "abc" gives "sap=abc", so
                    // null is returned.
                    if (getSapToken(response.request) == "$SAP=$cookieSap") {
                        return null
                    }

                    Timber.tag(TAG).i("Rerun request with new cookie")

                    req = response.request.newBuilder()
                        .header(COOKIE, "sap=${cookieSap}")
                        .build()
                }
            } catch (e: Exception) {
                // Parsing and other failures end here; req keeps whatever was set before, normally
                // null.
                FirebaseCrashlytics.getInstance().recordException(e)
                Timber.tag(TAG).e(e)
            }

            return req
        }
    }

    /**
     * Returns the first ";"-separated part containing "sap" anywhere, trimmed, or null when the
     * request has no Cookie header.
     */
    private fun getSapToken(request: Request): String? {
        val cookie = request.header(COOKIE) ?: return null
        return cookie.split(";").find { it.contains(SAP) }?.trim()
    }

    private fun provideAuthApi(): AuthApi {
        return provideRetrofit().create(AuthApi::class.java)
    }

    /**
     * A new Retrofit instance is built for every refresh, based at urlConfig.apiHost.
     */
    private fun provideRetrofit(): Retrofit {
        return Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .client(provideOkHttp())
            .baseUrl(urlConfig.apiHost)
            .build()
    }

    /**
     * Shares the app's cookie jar so the refresh call uses and stores the same cookies, with
     * 10-second connect and read timeouts and Chucker inspection.
     */
    private fun provideOkHttp(): OkHttpClient {
        return OkHttpClient.Builder()
            .connectTimeout(OKHTTP_TIMEOUT, TimeUnit.SECONDS)
            .readTimeout(OKHTTP_TIMEOUT, TimeUnit.SECONDS)
            .cookieJar(cookieJar)
            .addInterceptor(ChuckerInterceptor.Builder(context).build())
            .build()
    }

    private companion object {
        private const val COOKIE = "Cookie"
        private const val SAP = "sap"
        private const val TAG = "RalravioAuthenticator"
        private const val OKHTTP_TIMEOUT = 10L
    }
}
