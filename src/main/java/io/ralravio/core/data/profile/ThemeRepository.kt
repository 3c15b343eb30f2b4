/*
 * Saves the chosen AppTheme as its toString() text in the injected SharedPreferences and parses it
 * back. Writes and one read are deferred through Single.fromCallable; a synchronized getter
 * returns the theme directly.
 */
package io.ralravio.core.data.profile

import android.content.SharedPreferences
import io.ralravio.core.di.RalravioSharedPreferences
import io.ralravio.core.model.theme.AppTheme
import io.reactivex.Single
import javax.inject.Inject

class ThemeRepository @Inject constructor(
    @RalravioSharedPreferences private val sharedPreferences: SharedPreferences
) {

    companion object {
        const val THEME_STORE_KEY = "theme"
    }

    fun putCurrentThemeInSharedPreferences(theme: AppTheme): Single<Unit> = Single.fromCallable {
        sharedPreferences.edit()?.putString(THEME_STORE_KEY, theme.toString())?.apply()
    }

    fun getThemeFromSharedPreferences(): Single<AppTheme> = Single.fromCallable {
        val theme = sharedPreferences.getString(THEME_STORE_KEY, null)
        // The stored text is compared with the toString() of Dark and Light. A missing key gives
        // null, and unknown text matches neither, so both become Auto.
        when (theme) {
            AppTheme.Dark.toString() -> AppTheme.Dark
            AppTheme.Light.toString() -> AppTheme.Light
            else -> AppTheme.Auto
        }
    }

    @Synchronized
    fun getThemeFromSharedPreferencesSynchronized(): AppTheme {
        // Repeats the parsing in getThemeFromSharedPreferences, so a change to the stored text
        // format must be made in both places.
        val theme = sharedPreferences.getString(THEME_STORE_KEY, null)
        return when (theme) {
            AppTheme.Dark.toString() -> AppTheme.Dark
            AppTheme.Light.toString() -> AppTheme.Light
            else -> AppTheme.Auto
        }
    }
}
