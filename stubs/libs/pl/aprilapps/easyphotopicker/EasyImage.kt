// Stand-in for EasyImage (pl.aprilapps.easyphotopicker): not served here; only the members this app calls.
package pl.aprilapps.easyphotopicker

import android.content.Context
import java.io.File

class EasyImage {
    companion object {
        /** Deletes the folder in the app's cache where picked and taken pictures are kept. */
        @JvmStatic
        fun clearEasyImageCache(context: Context) {
            File(context.cacheDir, "EasyImage").deleteRecursively()
        }
    }
}
