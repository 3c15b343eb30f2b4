package io.ralravio.core.network.di.api

import android.content.Context
import com.franmontiel.persistentcookiejar.PersistentCookieJar
import com.franmontiel.persistentcookiejar.cache.SetCookieCache
import io.ralravio.core.network.auth.cookie.EncryptedPrefsCookiePersistor
import javax.inject.Inject
import javax.inject.Provider

/**
 * The cookie jar keeps cookies in memory and in the encrypted cookie prefs, the same store that
 * RalravioAuthenticator reads the session cookie from.
 */
class PersistentCookieJarProvider @Inject constructor(
    private val context: Context
) : Provider<PersistentCookieJar> {

    override fun get(): PersistentCookieJar =
        PersistentCookieJar(SetCookieCache(), EncryptedPrefsCookiePersistor(context))
}
