// Stand-in for PersistentCookieJar (com.franmontiel.persistentcookiejar): not served here; only the members this app calls.
package com.franmontiel.persistentcookiejar.cache

import okhttp3.Cookie

/** Cookies by identity (name, domain, path, secure, host-only): a newer cookie replaces the one it matches. */
class SetCookieCache : Iterable<Cookie> {
    private val cookies = LinkedHashMap<List<Any>, Cookie>()

    private fun Cookie.key(): List<Any> = listOf(name, domain, path, secure, hostOnly)

    internal fun addAll(newCookies: Collection<Cookie>) {
        newCookies.forEach { cookies[it.key()] = it }
    }

    internal fun removeAll(old: Collection<Cookie>) {
        old.forEach { cookies.remove(it.key()) }
    }

    internal fun clear() = cookies.clear()

    override fun iterator(): Iterator<Cookie> = cookies.values.toList().iterator()
}
