package io.ralravio.core.extension

import android.annotation.SuppressLint
import android.os.Build
import android.os.ext.SdkExtensions

private const val ANDROID_R_REQUIRED_EXTENSION_VERSION = 2
/**
 * Matches every MIME type.
 */
private const val MIME_TYPE_IMAGE = "*/*"

object PhotoPickerAvailabilityChecker {

    /**
     * The system photo picker exists from Android 13, and on Android 11 and 12 with SDK extension 2.
     */
    @SuppressLint("NewApi")
    fun isPhotoPickerAvailable(): Boolean = when {
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> true
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ->
            SdkExtensions.getExtensionVersion(Build.VERSION_CODES.R) >= ANDROID_R_REQUIRED_EXTENSION_VERSION
        else -> false
    }
}
