/*
 * Applies a chosen theme by setting the process-wide night mode and then matching the status and
 * navigation bar appearance to the resulting background.
 */
package io.ralravio.core.extension

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.view.WindowCompat
import io.ralravio.core.model.theme.AppTheme

fun AppCompatActivity.setAppTheme(appTheme: AppTheme) {
    when (appTheme) {
        AppTheme.Light -> {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            setStatusBarIcons(this, true)
        }
        AppTheme.Dark -> {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            setStatusBarIcons(this, false)
        }
        AppTheme.Auto -> {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)

            // Auto follows the system, so the bar appearance is picked from the current
            // configuration's night flag.
            if (isDarkThemeOn()) setStatusBarIcons(this, false)
            else setStatusBarIcons(this, true)
        }
    }
}

/**
 * Passing true requests the light bar appearance, meaning dark icons on a light background, and
 * applies the same setting to the status bar and the navigation bar.
 */
private fun setStatusBarIcons(activity: AppCompatActivity, isLight: Boolean) {
    val controller = WindowCompat.getInsetsController(
        activity.window,
        activity.window.decorView
    )
    controller.isAppearanceLightStatusBars = isLight
    controller.isAppearanceLightNavigationBars = isLight
}
