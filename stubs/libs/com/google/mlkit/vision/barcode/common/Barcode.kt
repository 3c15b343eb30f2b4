// Stand-in for ML Kit barcode scanning (com.google.mlkit:barcode-scanning), an on-device engine whose native code
// cannot run here: not served in a usable form; only the members this app calls.
package com.google.mlkit.vision.barcode.common

/** A detected barcode; [rawValue] is its encoded text. */
class Barcode(val rawValue: String?) {
    companion object {
        const val FORMAT_QR_CODE = 256
    }
}
