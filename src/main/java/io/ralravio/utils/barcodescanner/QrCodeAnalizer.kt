/*
 * Hands every camera analysis frame to a listener and then closes it.
 */
package io.ralravio.utils.barcodescanner

import android.annotation.SuppressLint
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy

class QrCodeAnalizer(
    private val listener: (image: ImageProxy) -> Unit
) : ImageAnalysis.Analyzer {

    @SuppressLint("UnsafeExperimentalUsageError", "UnsafeOptInUsageError")
    override fun analyze(image: ImageProxy) {
        // The listener runs synchronously and must finish with the frame before returning.
        listener.invoke(image)
        // Closing releases the frame so CameraX can deliver the next one.
        image.close()
    }
}
