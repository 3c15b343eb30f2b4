/*
 * Runs an image-picking or camera action from a Fragment once the needed storage or media
 * permission is held, and otherwise requests that permission. Each request carries a request code,
 * and the fragment must forward its permission result to onRequestPermissionsResults. That method
 * uses the code to run the matching callback or show a toast. Permissions newer than the device's
 * SDK level are skipped through the MIN_SDK_PERMISSIONS lookup.
 */
package io.ralravio.core.extension

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.widget.Toast
import androidx.core.content.PermissionChecker
import androidx.fragment.app.Fragment
import io.ralravio.R

object ImagePermissionsHandler {
    private const val REQUEST_SHOWIMAGESELECT = 0
    private const val REQUEST_TAKEPHOTOINTERNAL = 1

    /**
     * SDK 33 split image access out of external storage, so the permission requested depends on
     * the device level.
     */
    private val imagePermissions = if (Build.VERSION.SDK_INT >= 33) {
        Manifest.permission.READ_MEDIA_IMAGES
    } else {
        Manifest.permission.READ_EXTERNAL_STORAGE
    }

    /**
     * If the permission is already granted, the block runs at once. Otherwise the block is not run
     * here, and the outcome arrives later under REQUEST_SHOWIMAGESELECT.
     */
    fun Fragment.selectImageWitPermissions(block: () -> Unit) {
        if (hasSelfPermissions(requireActivity(), imagePermissions)) {
            block()
            return
        }
        requestPermissions(arrayOf(imagePermissions), REQUEST_SHOWIMAGESELECT)
    }

    fun Fragment.openCameraWithPermissions(block: () -> Unit) {
        if (hasSelfPermissions(
                requireActivity(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        ) {
            block()
            return
        } else {
            requestPermissions(
                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                REQUEST_TAKEPHOTOINTERNAL
            )
            return
        }
    }

    fun Fragment.onRequestPermissionsResults(
        requestCode: Int,
        grantResults: IntArray,
        takePhotoInternal: () -> Unit,
        showImageSelect: () -> Unit
    ) {
        when (requestCode) {
            REQUEST_SHOWIMAGESELECT -> {
                // A denied or cancelled request shows a toast instead of opening the picker.
                if (verifyPermissions(*grantResults)) {
                    showImageSelect.invoke()
                } else {
                    onReadExternalPermissionDenied(this)
                }
            }

            REQUEST_TAKEPHOTOINTERNAL -> {
                takePhotoInternal.invoke()
            }
        }
    }

    private fun onReadExternalPermissionDenied(fragment: Fragment) {
        Toast.makeText(fragment.requireContext(), R.string.media_permissions_needed, Toast.LENGTH_SHORT)
            .show()
    }

    /**
     * An empty array counts as not granted; a cancelled permission dialog delivers an empty array.
     */
    private fun verifyPermissions(vararg grantResults: Int): Boolean {
        if (grantResults.isEmpty()) {
            return false
        }
        for (result in grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false
            }
        }
        return true
    }

    /**
     * Maps each permission to the SDK level that introduced it. The init block fills it and runs
     * after this declaration.
     */
    private val MIN_SDK_PERMISSIONS: MutableMap<String, Int> =
        HashMap()

    init {
        MIN_SDK_PERMISSIONS[Manifest.permission.READ_EXTERNAL_STORAGE] = 16
        MIN_SDK_PERMISSIONS[Manifest.permission.READ_MEDIA_IMAGES] = 33
    }

    @SuppressLint("NewApi")
    private fun hasSelfPermissions(context: Context, vararg permissions: String): Boolean {
        for (permission in permissions) {
            // A permission newer than the device, such as READ_MEDIA_IMAGES on SDK 32, is skipped
            // and counts as held. A permission missing from the map always counts as existing.
            if (permissionExists(permission) && !hasSelfPermission(context, permission)) {
                return false
            }
        }
        return true
    }

    private fun permissionExists(permission: String): Boolean {
        val minVersion = MIN_SDK_PERMISSIONS[permission]
        return minVersion == null || Build.VERSION.SDK_INT >= minVersion
    }

    private fun hasSelfPermission(context: Context, permission: String): Boolean {
        try {
            return PermissionChecker.checkSelfPermission(
                context,
                permission
            ) == PackageManager.PERMISSION_GRANTED
        } catch (ex: RuntimeException) {
            // Any runtime failure from the check is treated as not granted.
            return false
        }
    }
}
