/*
 * Picks the media permission set once, when the file loads, based on greatherThanAndroid13(). The
 * set is handed out for permission requests and checked as a whole against a Context.
 */
package io.ralravio.core.permissions

import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.READ_MEDIA_IMAGES
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.content.Context
import android.content.pm.PackageManager.PERMISSION_GRANTED
import androidx.core.content.ContextCompat
import io.ralravio.core.extension.greatherThanAndroid13

private val mediaPermissions = if (greatherThanAndroid13()) {
    arrayOf(READ_MEDIA_IMAGES)
} else {
    arrayOf(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE)
}

fun Context.hasPermission(permission: String) =
        ContextCompat.checkSelfPermission(this, permission) == PERMISSION_GRANTED

fun getMediaPermissions(): Array<String> {
    return mediaPermissions
}

fun Context.hasMediaPermissions(): Boolean {
    // Starts from true and ANDs each grant, so a single denied permission makes the result false.
    return mediaPermissions.fold(true) { acc, permission ->
        acc && ContextCompat.checkSelfPermission(this, permission) == PERMISSION_GRANTED
    }
}
