// Stand-in for PersistentCookieJar (com.franmontiel.persistentcookiejar): not served here; only the members this app calls.
package com.franmontiel.persistentcookiejar.persistence

import okhttp3.Cookie

/** Storage of the persistent cookies of a PersistentCookieJar. */
interface CookiePersistor {
    fun loadAll(): List<Cookie>

    fun saveAll(cookies: Collection<Cookie>)

    fun removeAll(cookies: Collection<Cookie>)

    fun clear()
}
