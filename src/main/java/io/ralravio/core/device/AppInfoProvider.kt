package io.ralravio.core.device

import android.content.Context
import androidx.core.content.pm.PackageInfoCompat

/**
 * The installed app's version name and code, read from the package manager.
 */
class AppInfoProvider(context: Context) {

    private val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)

    val appVersion: String get() = packageInfo.versionName.orEmpty()

    val appVersionCode: Long get() = PackageInfoCompat.getLongVersionCode(packageInfo)
}
