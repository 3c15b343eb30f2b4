package io.ralravio.ui

import android.Manifest
import android.app.Activity
import android.app.DownloadManager
import android.content.DialogInterface
import android.content.Intent
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import io.ralravio.R
import io.ralravio.core.designsystem.text.TextUtils
import io.ralravio.host.AppHost
import java.io.File
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import okhttp3.OkHttpClient
import okhttp3.Request
import org.robolectric.shadows.ShadowDialog
import stubserver.Codec
import stubserver.Post
import stubserver.StoredFile
import stubserver.StubServer

/** J28 send files and change the avatar, J29 open files of posts, J30 share into the app; against the stand-in file host. */
@RunWith(RobolectricTestRunner::class)
class FilesJobsTest {
    private val server = StubServer()

    /** The device's media store as the system keeps it: rows per uri, each with a file behind it. */
    class Gallery : ContentProvider() {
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

    private lateinit var gallery: Gallery

    @Before
    fun setUp() {
        AppHost.pointAppAt(server.start())
        gallery = Robolectric.setupContentProvider(Gallery::class.java, MediaStore.AUTHORITY)
        shadowOf(AppHost.context as android.app.Application).grantPermissions(
            Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.POST_NOTIFICATIONS,
        )
    }

    @After
    fun tearDown() {
        AppHost.endProcess()
        server.shutdown()
    }

    /** A photo taken with the camera: a JPEG under DCIM/Camera and its row in the media store. */
    private fun takePhoto(name: String): File {
        val file = File(AppHost.context.getExternalFilesDir(null), "DCIM/Camera/$name").apply { parentFile!!.mkdirs() }
        val bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(0xFF3366AA.toInt()) }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        AppHost.context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
            put(MediaStore.Images.ImageColumns.DATA, file.path)
            put(MediaStore.Images.ImageColumns.DISPLAY_NAME, name)
            put(MediaStore.Images.ImageColumns.BUCKET_ID, 7)
            put(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME, "Camera")
            put(MediaStore.Images.ImageColumns.DATE_MODIFIED, System.currentTimeMillis() / 1000)
            put(MediaStore.Images.ImageColumns.ORIENTATION, 0)
            put(MediaStore.Images.ImageColumns.WIDTH, 40)
            put(MediaStore.Images.ImageColumns.HEIGHT, 30)
            put(MediaStore.Images.ImageColumns.SIZE, file.length())
        })
        return file
    }

    private fun signIn(): Activity {
        val activity = AppHost.launch().get().also { AppHost.settle(500) }
        AppHost.signIn(activity)
        return activity
    }

    /** Taps the row of [list] showing [text], scrolling the list to it as a person does. */
    private fun tapRow(activity: Activity, list: Int, text: String) {
        val row = { rv: RecyclerView -> (0 until rv.childCount).map { rv.getChildAt(it) }.firstOrNull { texts(it).contains(text) } }
        assertTrue(AppHost.settleUntil(8000) {
            val rv = AppHost.view<RecyclerView>(activity, list)
            rv != null && (0 until (rv.adapter?.itemCount ?: 0)).any { rv.scrollToPosition(it); AppHost.settle(30); row(rv) != null }
        })
        row(AppHost.view(activity, list)!!)!!.performClick()
        AppHost.settle(1500)
    }

    private fun texts(v: View): List<String> =
        (if (v is android.widget.TextView && !v.text.isNullOrBlank()) listOf(v.text.toString()) else listOf()) +
            (if (v is android.view.ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) } else listOf())

    @Test
    fun pickedGalleryPhotoIsUploadedAsAPostOfTheChat() {
        takePhoto("IMG_0001.jpg")
        val activity = signIn()
        tapRow(activity, R.id.chatsListRV, TextUtils.unescapeText("General")!!)
        AppHost.click(activity, R.id.attach)
        AppHost.settle(1000)
        val grid = AppHost.view<RecyclerView>(activity, R.id.recyclerView)!!
        assertTrue(AppHost.settleUntil(5000) { grid.childCount > 0 })
        grid.getChildAt(0).performClick()
        AppHost.settle(300)
        AppHost.click(activity, R.id.send)
        val general = server.state.chats.getValue(1)
        assertTrue(AppHost.settleUntil(10000) { synchronized(server.state) { general.posts.last().file != null } })
        val file = general.posts.last().file!!
        assertEquals(1, general.posts.last().userId)
        assertTrue(file.mimeType.startsWith("image/"))
    }

    /** The system's DownloadManager, played by the host: fetches each waiting request into its destination. */
    private fun runDownloads() {
        val manager = shadowOf(AppHost.context.getSystemService(DownloadManager::class.java))
        (0L..manager.requestCount + 1L).mapNotNull { manager.getRequest(it) }.map { shadowOf(it) }
            .filter { it.status != DownloadManager.STATUS_SUCCESSFUL }
            .forEach { r ->
                val request = Request.Builder().url(r.uri.toString())
                    .apply { r.requestHeaders.forEach { addHeader(it.first, it.second) } }.build()
                OkHttpClient().newCall(request).execute().use { File(r.destination.path!!).writeBytes(it.body!!.bytes()) }
                r.status = DownloadManager.STATUS_SUCCESSFUL
            }
    }

    private fun findText(activity: Activity, text: String): View? {
        fun walk(v: View): View? = if (v is android.widget.TextView && v.text.contains(text)) v
        else (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { walk(g.getChildAt(it)) } }
        return walk(activity.window.decorView)
    }

    @Test
    fun imageOfAPostOpensInTheViewerAndIsSavedToTheGallery() {
        val photo = StoredFile(Codec.hex(16), "sunset.png", "image/png", pngBytes())
        synchronized(server.state) {
            server.state.files[photo.guid] = photo
            val chat = server.state.chats.getValue(1)
            chat.posts += Post(1, chat.posts.size + 1, 2, "", com.google.gson.JsonArray(), Codec.hex(16), null, null, Codec.now())
                .also { it.file = photo }
        }
        val activity = signIn()
        tapRow(activity, R.id.chatsListRV, TextUtils.unescapeText("General")!!)
        assertTrue(AppHost.settleUntil(8000) {
            val posts = AppHost.view<RecyclerView>(activity, R.id.recyclerView)
            posts != null && (0 until (posts.adapter?.itemCount ?: 0)).any {
                posts.scrollToPosition(it); AppHost.settle(30); findText(activity, "sunset.png") != null
            }
        })
        findText(activity, "sunset.png")!!.performClick()
        AppHost.settle(1000)
        AppHost.click(activity, R.id.downloadLayout)
        val saved = {
            gallery.rows.values.flatten().map { File(it.getAsString(MediaStore.MediaColumns.DATA)) }
                .any { it.exists() && it.readBytes().contentEquals(photo.bytes) }
        }
        assertTrue(AppHost.settleUntil(10000) { runDownloads(); saved() })
    }

    private fun pngBytes(): ByteArray {
        val out = java.io.ByteArrayOutputStream()
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out)
        return out.toByteArray()
    }

    @Test
    fun textSharedFromAnotherAppIsPostedToThePickedChat() {
        val controller = AppHost.launch()
        val activity = controller.get()
        AppHost.settle(500)
        AppHost.signIn(activity)
        assertTrue(AppHost.settleUntil(8000) { AppHost.texts(activity).contains(TextUtils.unescapeText("Announcements")) })
        controller.newIntent(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "Seen this?"))
        AppHost.settle(1000)
        tapRow(activity, R.id.recyclerView, TextUtils.unescapeText("General")!!)
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val chat = server.state.chats.getValue(1)
        assertTrue(AppHost.settleUntil(8000) { synchronized(server.state) { chat.posts.last().text == "Seen this?" } })
        assertEquals(1, chat.posts.last().userId)
    }
}
