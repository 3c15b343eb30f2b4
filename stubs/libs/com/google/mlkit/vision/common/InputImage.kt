// Stand-in for ML Kit barcode scanning (com.google.mlkit:barcode-scanning), an on-device engine whose native code
// cannot run here: not served in a usable form; only the members this app calls.
package com.google.mlkit.vision.common

import android.graphics.Bitmap

/** A picture to scan and how far it is rotated. */
class InputImage private constructor(val bitmap: Bitmap, val rotationDegrees: Int) {
    companion object {
        @JvmStatic
        fun fromBitmap(bitmap: Bitmap, rotationDegrees: Int) = InputImage(bitmap, rotationDegrees)
    }
}
