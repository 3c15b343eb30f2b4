package io.ralravio.utils.barcodescanner

import android.graphics.Bitmap
import androidx.camera.core.ImageProxy

object BitmapUtils {

    /**
     * The frame as CameraX delivered it, not rotated: the caller passes the rotation on separately.
     * Null when the frame's format cannot be converted.
     */
    fun getBitmap(image: ImageProxy): Bitmap? =
        runCatching { image.toBitmap() }.getOrNull()
}
