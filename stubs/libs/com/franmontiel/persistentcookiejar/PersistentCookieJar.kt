// Stand-in for PersistentCookieJar (com.franmontiel.persistentcookiejar): not served here; only the members this app calls.
package com.franmontiel.persistentcookiejar

import com.franmontiel.persistentcookiejar.cache.SetCookieCache
import com.franmontiel.persistentcookiejar.persistence.CookiePersistor
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl

/**
 * OkHttp cookie jar kept in memory ([cache]) and, for cookies with an expiry, in [persistor]. The
 * persisted cookies are read on first use; expired ones are dropped from both when a request loads.
 */
class PersistentCookieJar(
    private val cache: SetCookieCache,
    private val persistor: CookiePersistor,
) : CookieJar {
    private var loaded = false

    private fun loadPersisted() {
        if (!loaded) {
            cache.addAll(persistor.loadAll())
            loaded = true
        }
    }

    @Synchronized
    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        loadPersisted()
        cache.addAll(cookies)
        persistor.saveAll(cookies.filter { it.persistent })
    }

    @Synchronized
    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        loadPersisted()
        val now = System.currentTimeMillis()
        val expired = cache.filter { it.expiresAt < now }
        if (expired.isNotEmpty()) {
            cache.removeAll(expired)
            persistor.removeAll(expired)
        }
        return cache.filter { it.matches(url) }
    }

    @Synchronized
    fun clear() {
        cache.clear()
        persistor.clear()
        loaded = true
    }
}
