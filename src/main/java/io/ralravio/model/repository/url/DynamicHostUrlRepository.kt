/*
 * Keeps the API host in a private SharedPreferences file, normalizes it on every read, and derives
 * the file and socket hosts from its subdomain. Each getter reads preferences again, so every
 * value follows setApiHost at once. setApiHost and resetApiHost also push the normalized host to
 * subscribers of observeApiHost.
 */
package io.ralravio.model.repository.url

import android.content.Context
import android.content.SharedPreferences
import com.jakewharton.rxrelay2.BehaviorRelay
import io.ralravio.data.url.UrlConfig
import javax.inject.Inject
import io.reactivex.Observable

/**
 * Repository for managing different URLs based on SharedPreferences.
 * It provides URLs for file host and socket host based on the API host URL.
 */
class DynamicHostUrlRepository @Inject constructor(private val context: Context) : UrlConfig {

    /**
     * Holds the latest normalized host, and as a BehaviorRelay it replays that value to each new
     * subscriber.
     */
    private val hostRelay = BehaviorRelay.create<String>()
    private val prefsName = "ralravio_dynamic_url"
    private val apiHostKey = "api_host_url"
    private val prefs: SharedPreferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)

    private val hostPattern = "https://([a-z]+)\\.chatapp\\.example/xapi"

    fun loadApiHost(): String {
        val url = prefs.getString(apiHostKey, "https://api.chatapp.example") ?: "https://api.chatapp.example"
        return normalizeApiUrl(url.trim())
    }


    /**
     * Дополняет API URL завершающим слэшем и путём /xapi/
     */
    private fun normalizeApiUrl(url: String): String {
        return when {
            url.startsWith("https://api.chatapp.example") -> {
                if (url.endsWith("/")) url else "$url/"
            }
            !url.endsWith("/xapi/") -> {
                when {
                    url.endsWith("/xapi") -> "$url/"
                    url.endsWith("/") -> "${url}xapi/"
                    else -> "$url/xapi/"
                }
            }
            else -> url
        }
    }

    /**
     * Получает поддомен из API URL
     */
    private fun extractSubdomain(): String? {
        val apiUrl = loadApiHost()

        val regex = Regex(hostPattern)
        val matchResult = regex.find(apiUrl)

        // Null when the stored host does not match the pattern. This includes the default host,
        // because it lacks /xapi.
        return matchResult?.groups?.get(1)?.value
    }

    /**
     * Возвращает динамический apiHost.
     */
    override val apiHost: String
        get() = loadApiHost()

    /**
     * Возвращает поток динамического apiHost.
     */
    fun observeApiHost(): Observable<String> {
        // Pushes the current host before returning, so even the first subscriber receives a value
        // at once.
        hostRelay.accept(loadApiHost())
        return hostRelay.hide()
    }

    /**
     * Возвращает динамический fileHost на основе API URL.
     */
    fun loadFileHost(): String {
        val subdomain = extractSubdomain()

        return if (!subdomain.isNullOrEmpty()) {
            "https://${subdomain}file.chatapp.example/"
        } else "https://file.chatapp.example/"
    }

    override val fileHost: String
        get() = loadFileHost()

    /**
     * Возвращает динамический socketHost на основе API URL.
     */
    fun loadSocketHost(): String {
        val subdomain = extractSubdomain()

        return if (!subdomain.isNullOrEmpty()) {
            "wss://${subdomain}sock.chatapp.example/sock/websocket"
        } else "wss://sock.chatapp.example/sock/websocket"
    }

    override val socketHost: String
        get() = loadSocketHost()

    fun setApiHost(url: String) {
        // commit() writes synchronously, so the following read returns the new value. Subscribers
        // see that value after normalization, not the raw input.
        prefs.edit().putString(apiHostKey, url).commit()
        hostRelay.accept(loadApiHost())
    }

    fun resetApiHost() {
        setApiHost("https://api.chatapp.example")
    }
}
