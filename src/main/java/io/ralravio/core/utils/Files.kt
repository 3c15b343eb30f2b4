package io.ralravio.core.utils

import android.content.Context
import java.io.File

object Files {

    /**
     * Folder in the app's cache for copies of picked images; created when missing.
     */
    fun tempImageDirectory(context: Context): File =
        File(context.cacheDir, "images").apply { mkdirs() }
}
