/*
 * Stores the cookie jar's OkHttp cookies in encrypted shared preferences, one String entry per
 * cookie holding its SerializableCookie encoding. Entries are keyed by scheme, domain, path and
 * name, so saving a cookie with an existing key overwrites it. Every write uses commit, which
 * blocks until the change is stored.
 */
package io.ralravio.core.network.auth.cookie

import android.content.Context
import android.content.SharedPreferences

import com.franmontiel.persistentcookiejar.persistence.CookiePersistor
import com.franmontiel.persistentcookiejar.persistence.SerializableCookie

import io.ralravio.core.storage.createEncryptedSharedPreferences

import javax.inject.Inject

import okhttp3.Cookie

class EncryptedPrefsCookiePersistor @Inject constructor(
    context: Context
) : CookiePersistor {

    /**
     * The encrypted file is opened lazily, on first use rather than at injection.
     */
    private val sharedPreferences: SharedPreferences by lazy {
        context.createEncryptedSharedPreferences(COOKIE_FILE_NAME)
    }

    override fun loadAll(): MutableList<Cookie> {
        return sharedPreferences
            .all
            .entries
            .mapNotNull { SerializableCookie().decode(it.value as String) }
            .toMutableList()
    }

    override fun saveAll(cookies: Collection<Cookie>) {
        sharedPreferences.edit().apply {
            cookies.forEach {
                putString(it.createCookieKey(), SerializableCookie().encode(it))
            }
            commit()
        }
    }

    override fun removeAll(cookies: Collection<Cookie>) {
        sharedPreferences.edit().apply {
            cookies.forEach {
                remove(it.createCookieKey())
            }
            commit()
        }
    }

    override fun clear() {
        sharedPreferences.edit().clear().commit()
    }

    private fun Cookie.createCookieKey(): String {
        return (if (secure) "https" else "http") + "://" + domain + path + "|" + name
    }

    companion object {
        private const val COOKIE_FILE_NAME = "cookie_shared_prefs"
    }
}
