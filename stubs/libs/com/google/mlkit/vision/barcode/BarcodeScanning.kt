// Stand-in for ML Kit barcode scanning (com.google.mlkit:barcode-scanning), an on-device engine whose native code
// cannot run here: not served in a usable form; only the members this app calls.
// There is no detection engine here: a scan finds no barcode in any image, except the value the host holds up to
// the camera in [BarcodeScanning.shownValue] (the one QR code in view), which every scan then finds.
package com.google.mlkit.vision.barcode

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage

interface BarcodeScanner {
    fun process(image: InputImage): Task<List<Barcode>>
}

object BarcodeScanning {
    /** The text of the QR code the host holds in front of the camera, or null while none is. */
    @Volatile
    @JvmStatic
    var shownValue: String? = null

    @JvmStatic
    fun getClient(): BarcodeScanner = object : BarcodeScanner {
        override fun process(image: InputImage): Task<List<Barcode>> =
            Tasks.forResult(listOfNotNull(shownValue?.let { Barcode(it) }))
    }
}

/** The barcode formats to look for. */
class BarcodeScannerOptions private constructor(val formats: Set<Int>) {
    class Builder {
        private val formats = mutableSetOf<Int>()

        fun setBarcodeFormats(format: Int, vararg moreFormats: Int) = apply {
            formats.clear()
            formats.add(format)
            formats.addAll(moreFormats.toList())
        }

        fun build() = BarcodeScannerOptions(formats.toSet())
    }
}
