/*
 * Copies the content behind a Uri into a new temp file in the directory that
 * Files.tempImageDirectory gives. The file name comes from the Uri's display name or the last
 * segment of its path. writeToFile does the copy and closes the streams, and IO errors reach the
 * caller.
 */
package io.ralravio.core.utils

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

object FileUtils {

    @Throws(IOException::class)
    fun createCopyOfFile(context: Context, uri: Uri): File {
        val inputStream = context.contentResolver.openInputStream(uri)
        val originalName = getFileName(uri, context)
        // The name is split at the first dot, so "photo.v2.jpg" gives the prefix "photo" and the
        // suffix ".v2.jpg". A name without a dot gets no suffix, and createTempFile then uses
        // ".tmp".
        val fileName: String? =
            if (originalName?.contains(".") == true) originalName.substring(
                0,
                originalName.indexOf(".")
            ) else originalName
        val ext: String? =
            if (originalName?.contains(".") == true) originalName.substring(originalName.indexOf(".")) else null
        // createTempFile needs a prefix of at least three characters, so "ab" becomes "ab_" and a
        // missing name becomes "___".
        val imageFile = File.createTempFile(
            (fileName ?: "").padEnd(3, '_'),
            ext,
            Files.tempImageDirectory(context)
        )
        writeToFile(inputStream, imageFile)
        return imageFile
    }

    private fun getFileName(uri: Uri, context: Context): String? {
        var result: String? = null
        if (uri.scheme == "content") {
            val cursor = context.contentResolver.query(uri, null, null, null, null)
            cursor.use { cursor ->
                if (cursor != null && cursor.moveToFirst()) {
                    result = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME))
                }
            }
        }
        if (result == null) {
            result = uri.path ?: return null
            // Keeps the part after the last slash, so "/a/b.png" gives "b.png".
            val cut = result!!.lastIndexOf('/')
            if (cut != -1) {
                result = result.substring(cut + 1)
            }
        }
        return result
    }

    fun writeToFile(inputStream: InputStream?, file: File) {
        try {
            // use closes both streams even if the copy fails. A null stream leaves an empty file.
            inputStream.use {
                FileOutputStream(file).use { fos ->
                    inputStream?.copyTo(fos)
                }
            }
            inputStream?.close()
        } catch (e: Exception) {
            // Copy failures are passed on to the caller
            throw e
        }
    }
}
