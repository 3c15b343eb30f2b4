// Stand-in for the device's media store (the system's MediaStore provider, which Robolectric lacks): rows per uri,
// each with a file behind it, as the system keeps them. The host part registers it under MediaStore.AUTHORITY
// when the app is pointed at the server.
package stubhost

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import java.io.File

class MediaStoreStandIn : ContentProvider() {
    val rows = mutableMapOf<String, MutableList<ContentValues>>()

    override fun onCreate() = true

    override fun insert(uri: Uri, values: ContentValues?): Uri {
        val table = rows.getOrPut(uri.toString()) { mutableListOf() }
        val id = table.size + 1L
        val row = ContentValues(values).apply { put(MediaStore.MediaColumns._ID, id) }
        if (!row.containsKey(MediaStore.MediaColumns.DATA)) {
            val dir = File(context!!.cacheDir, "media").apply { mkdirs() }
            row.put(MediaStore.MediaColumns.DATA, File(dir, "$id-" + row.getAsString(MediaStore.MediaColumns.DISPLAY_NAME)).path)
        }
        table += row
        return ContentUris.withAppendedId(uri, id)
    }

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor {
        val table = rows[uri.toString()] ?: listOf()
        val columns = projection ?: table.firstOrNull()?.keySet()?.toTypedArray() ?: arrayOf(MediaStore.MediaColumns._ID)
        return MatrixCursor(columns).apply { table.reversed().forEach { row -> addRow(columns.map { row.get(it) }) } }
    }

    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor {
        val table = rows.getValue(uri.buildUpon().path(uri.pathSegments.dropLast(1).joinToString("/", "/")).build().toString())
        val file = File(table[ContentUris.parseId(uri).toInt() - 1].getAsString(MediaStore.MediaColumns.DATA))
        file.parentFile?.mkdirs()
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode) or ParcelFileDescriptor.MODE_CREATE)
    }

    override fun getType(uri: Uri): String? = null
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
}
