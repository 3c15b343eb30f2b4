// Stand-in for PersistentCookieJar (com.franmontiel.persistentcookiejar): not served here; only the members this app calls.
package com.franmontiel.persistentcookiejar.persistence

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.IOException
import okhttp3.Cookie

/** Turns a cookie into a hex string and back, keeping every field of it. */
class SerializableCookie {

    fun encode(cookie: Cookie): String? = try {
        val bytes = ByteArrayOutputStream()
        DataOutputStream(bytes).use { out ->
            out.writeUTF(cookie.name)
            out.writeUTF(cookie.value)
            out.writeLong(if (cookie.persistent) cookie.expiresAt else NON_PERSISTENT)
            out.writeUTF(cookie.domain)
            out.writeUTF(cookie.path)
            out.writeBoolean(cookie.secure)
            out.writeBoolean(cookie.httpOnly)
            out.writeBoolean(cookie.hostOnly)
        }
        bytes.toByteArray().joinToString("") { "%02x".format(it) }
    } catch (e: IOException) {
        null
    }

    /** null when [encoded] is not a string made by [encode]. */
    fun decode(encoded: String): Cookie? = try {
        val bytes = ByteArray(encoded.length / 2) { encoded.substring(it * 2, it * 2 + 2).toInt(16).toByte() }
        DataInputStream(ByteArrayInputStream(bytes)).use { input ->
            val builder = Cookie.Builder().name(input.readUTF()).value(input.readUTF())
            val expiresAt = input.readLong()
            if (expiresAt != NON_PERSISTENT) builder.expiresAt(expiresAt)
            val domain = input.readUTF()
            builder.path(input.readUTF())
            if (input.readBoolean()) builder.secure()
            if (input.readBoolean()) builder.httpOnly()
            if (input.readBoolean()) builder.hostOnlyDomain(domain) else builder.domain(domain)
            builder.build()
        }
    } catch (e: Exception) {
        null
    }

    private companion object {
        const val NON_PERSISTENT = -1L
    }
}
