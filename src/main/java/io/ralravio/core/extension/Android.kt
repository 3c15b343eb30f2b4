/*
 * Gathers stateless Context and Fragment helpers. Each one reads the build level or the resource
 * configuration, or starts a system activity. A failed locale update or URL launch is only logged
 * and never rethrown.
 */
package io.ralravio.core.extension

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import java.io.Serializable
import java.util.Locale
import timber.log.Timber

/**
 * True on API 30 (Android 11) and above.
 */
fun isVersionGreather30() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R

fun Context.setLang(language: String) {
    val displayMetrics = resources.displayMetrics
    val configuration = resources.configuration
    val currentLang = Locale.getDefault()
    @Suppress("DEPRECATION")
    val newLocale = Locale(language.lowercase())
    // Resources are touched only when the new locale's string form differs from the current
    // default, and the value "none" is ignored.
    if (currentLang.toString() != newLocale.toString()) {
        if (newLocale.toString() == "none") return
        configuration.setLocale(newLocale)
        @Suppress("DEPRECATION")
        try {
            resources.updateConfiguration(configuration, displayMetrics)
        } catch (e: Exception) {
            Timber.e(e)
        }
    }
}

fun Context.isDarkThemeOn(): Boolean {
    // Masking uiMode to its night bits keeps other mode flags out of the comparison.
    return resources.configuration
        .uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
}


/**
 * True on API 33 (Android 13) and above.
 */
fun greatherThanAndroid13() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU

fun Context.checkSelfPermissionGranted(permission: String): Boolean {
    return checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED
}

fun Fragment.showNotificationSettings() {
    // The "package:" URI points the settings screen at this app's own entry.
    startActivity(
        Intent(
            Settings.ACTION_APP_NOTIFICATION_SETTINGS,
            Uri.parse("package:${requireContext().packageName}")
        )
    )
}

fun Fragment.showPermissionsSettings() {
    startActivity(
        Intent(
            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
            Uri.parse("package:${requireContext().packageName}")
        )
    )
}


/**
 * Stores the value under the key "arguments", so it can be read back through argument with that
 * key.
 */
fun Fragment.setBundle(bundle: Serializable) = apply {
    arguments = bundleOf("arguments" to bundle)
}

fun Context.openUrl(
    url: String
) {
    val intent = Intent(Intent.ACTION_VIEW)
    intent.data = Uri.parse(url)
    // If no app can handle the URL, the ActivityNotFoundException is logged and nothing opens.
    try {
        startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        Timber.e(e)
    }
}
