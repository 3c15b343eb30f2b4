/*
 * Saves and reads the app theme in shared preferences as the enum value's toString() text. Reading
 * maps that text back by comparing it with Dark and Light. Anything else falls back to Auto. A
 * deferred Single wraps the write and one read; a second read runs at once under the instance
 * lock.
 */
package io.ralravio.data.profile

import android.content.SharedPreferences

import io.ralravio.di.qualifiers.RalravioSharedPreferences
import io.ralravio.ui.AppTheme
import io.reactivex.Single

import javax.inject.Inject

class ThemeRepository @Inject constructor(
    @RalravioSharedPreferences
    private val sharedPreferences: SharedPreferences
) {

    fun putCurrentThemeInSharedPreferences(theme: AppTheme): Single<Unit> {
        return Single.fromCallable {
            sharedPreferences.edit()
                ?.putString(THEME_STORE_KEY, theme.toString())
                ?.apply()
        }
    }

    fun getThemeFromSharedPreferences(): Single<AppTheme> {
        return Single.fromCallable {
            val theme = sharedPreferences.getString(THEME_STORE_KEY, null)
            // A null value (nothing stored) or any unrecognised string falls to Auto, so a stored
            // Auto needs no branch of its own.
            when (theme) {
                AppTheme.Dark.toString() -> AppTheme.Dark
                AppTheme.Light.toString() -> AppTheme.Light
                else -> AppTheme.Auto
            }
        }
    }

    /**
     * This uses the same mapping as the Single version, run on the caller's thread under this
     * instance's monitor.
     */
    @Synchronized
    fun getThemeFromSharedPreferencesSynchronized(): AppTheme {
        val theme = sharedPreferences.getString(THEME_STORE_KEY, null)
        return when (theme) {
            AppTheme.Dark.toString() -> AppTheme.Dark
            AppTheme.Light.toString() -> AppTheme.Light
            else -> AppTheme.Auto
        }
    }

    companion object {
        const val THEME_STORE_KEY = "theme"
    }
}
