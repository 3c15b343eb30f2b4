/*
 * Activity result contract that opens the system photo picker where available, or the document
 * picker otherwise, filtered to images, and returns the chosen Uri.
 */
package io.ralravio.core.extension

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.activity.result.contract.ActivityResultContract

private const val MIME_TYPE_IMAGE = "image/*"

class PickSinglePhotoContract : ActivityResultContract<Void?, Uri?>() {

    override fun createIntent(context: Context, input: Void?): Intent {
        val action = if (PhotoPickerAvailabilityChecker.isPhotoPickerAvailable()) {
            MediaStore.ACTION_PICK_IMAGES
        } else {
            Intent.ACTION_OPEN_DOCUMENT
        }
        return Intent(action).apply {
            type = MIME_TYPE_IMAGE
        }
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Uri? =
        intent?.takeIf { resultCode == Activity.RESULT_OK }?.data
}
