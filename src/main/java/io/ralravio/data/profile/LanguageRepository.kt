/*
 * Saves and reads the chosen language code in shared preferences under one key. When nothing is
 * stored, reads fall back to the default item's code. The write and the first read are deferred
 * Singles that touch storage only when subscribed. The last read returns its value right away,
 * under the instance lock.
 */
package io.ralravio.data.profile

import android.content.SharedPreferences

import io.ralravio.di.qualifiers.RalravioSharedPreferences
import io.ralravio.ui.profile.language.LanguageItem
import io.reactivex.Single

import javax.inject.Inject

class LanguageRepository @Inject constructor(
    @RalravioSharedPreferences
    private val sharedPreferences: SharedPreferences
) {

    /**
     * apply() queues the write in the background, so the Single completes before the value is
     * flushed to disk.
     */
    fun putCurrentLanguageInSharedPreferences(languageCode: String): Single<Unit> {
        return Single.fromCallable {
            sharedPreferences.edit()
                ?.putString(LANGUAGE_STORE_KEY, languageCode)
                ?.apply()
        }
    }

    fun getLanguageFromSharedPreferences(): Single<String> {
        return Single.fromCallable {
            sharedPreferences.getString(LANGUAGE_STORE_KEY, LanguageItem.Default.code)
        }
    }

    @Synchronized
    fun getLanguageFromSharedPreferencesSynchronized() =
        sharedPreferences.getString(LANGUAGE_STORE_KEY, LanguageItem.Default.code)
            ?: LanguageItem.Default.code

    companion object {
        const val LANGUAGE_STORE_KEY = "lang"
    }
}
