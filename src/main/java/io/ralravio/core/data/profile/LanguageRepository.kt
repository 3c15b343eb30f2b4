/*
 * Saves and reads the chosen language code in the injected SharedPreferences under one key. When
 * nothing is stored, reads return the default LanguageItem code. Single.fromCallable defers each
 * read or write until subscription; the synchronized getter returns a plain String.
 */
package io.ralravio.core.data.profile

import android.content.SharedPreferences
import io.ralravio.core.di.RalravioSharedPreferences
import io.ralravio.core.model.language.LanguageItem
import io.reactivex.Single
import javax.inject.Inject

class LanguageRepository @Inject constructor(
    @RalravioSharedPreferences private val sharedPreferences: SharedPreferences
) {

    companion object {
        const val LANGUAGE_STORE_KEY = "lang"
    }

    fun putCurrentLanguageInSharedPreferences(languageCode: String): Single<Unit> = Single.fromCallable {
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so the Single emits before the disk write finishes.
        sharedPreferences.edit()?.putString(LANGUAGE_STORE_KEY, languageCode)?.apply()
    }

    fun getLanguageFromSharedPreferences(): Single<String> = Single.fromCallable {
        sharedPreferences.getString(LANGUAGE_STORE_KEY, LanguageItem.Default.code)
    }

    @Synchronized
    fun getLanguageFromSharedPreferencesSynchronized(): String = sharedPreferences.getString(
        LANGUAGE_STORE_KEY,
        LanguageItem.Default.code
    ) ?: LanguageItem.Default.code
}
