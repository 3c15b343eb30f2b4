// Stand-in for ML Kit barcode scanning (com.google.mlkit:barcode-scanning), an on-device engine whose native code
// cannot run here: not served in a usable form; only the members this app calls.
// zxing (served) is the detection engine here: a scan decodes the picture it is given and finds the code in it, or
// none when the picture holds no code.
package com.google.mlkit.vision.barcode

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
import com.google.zxing.BinaryBitmap
import com.google.zxing.MultiFormatReader
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.ReaderException
import com.google.zxing.common.HybridBinarizer

interface BarcodeScanner {
    fun process(image: InputImage): Task<List<Barcode>>
}

object BarcodeScanning {
    /** A scanner of every format zxing reads, as ML Kit's client without options scans every format. */
    @JvmStatic
    fun getClient(): BarcodeScanner = object : BarcodeScanner {
        override fun process(image: InputImage): Task<List<Barcode>> {
            val bitmap = image.bitmap
            val pixels = IntArray(bitmap.width * bitmap.height)
            bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
            val picture = BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels)))
            val found = try {
                listOf(Barcode(MultiFormatReader().decode(picture).text))
            } catch (e: ReaderException) {
                emptyList()
            }
            return Tasks.forResult(found)
        }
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
