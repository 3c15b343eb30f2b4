/*
 * Robolectric tests that drive the app's screens through AppHost against a StubServer and then
 * check what reached the server or the device. The tests cover three cases: a gallery photo
 * attached in General arrives as an image post, a posted image opens in the viewer and its
 * download lands in the media store, and plain text sent to the app with ACTION_SEND is posted to
 * the chat picked for it. setUp starts the server and points the app at it before any activity
 * exists, and tearDown undoes both in reverse order. Server state is read and changed under
 * synchronized(server.state).
 */
package io.ralravio.ui

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.ContentValues
import android.graphics.Bitmap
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
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubserver.Codec
import stubserver.Post
import stubserver.StoredFile
import stubserver.StubServer

/** J28 send files and change the avatar, J29 open files of posts, J30 share into the app; against the stand-in file host. */
@RunWith(RobolectricTestRunner::class)
class FilesJobsTest {
    /**
     * JUnit builds a new instance for each test, so each test gets its own server and state.
     */
    private val server = StubServer()

    @Before
    fun setUp() {
        // server.start() runs first and its result goes to pointAppAt, so the app's first request
        // already reaches this test's server.
        AppHost.pointAppAt(server.start())
        // Granted on the shadow Application so permission checks for media and notifications pass
        // without a prompt.
        shadowOf(AppHost.context as android.app.Application).grantPermissions(
            Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.POST_NOTIFICATIONS,
        )
    }

    @After
    fun tearDown() {
        // The app ends before the server shuts down, the reverse of setUp.
        AppHost.endProcess()
        server.shutdown()
    }

    /** A photo taken with the camera: a JPEG under DCIM/Camera and its row in the media store. */
    private fun takePhoto(name: String): File {
        // mkdirs is needed because DCIM/Camera does not yet exist under the external files dir;
        // parentFile is never null here since the path has folders.
        val file = File(AppHost.context.getExternalFilesDir(null), "DCIM/Camera/$name").apply { parentFile!!.mkdirs() }
        // A 40 by 30 bitmap of one colour, matching the WIDTH and HEIGHT put in the row below.
        val bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(0xFF3366AA.toInt()) }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        // Only the inserted row makes the photo visible to media store queries. DATE_MODIFIED is
        // in seconds, so millis are divided by 1000. SIZE is read after writing, so it is the real
        // JPEG length.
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

    private fun signIn(): Activity = AppHost.start().also { AppHost.signIn(it) }

    @Test
    fun pickedGalleryPhotoIsUploadedAsAPostOfTheChat() {
        // The photo is taken before the app starts, so it is already in the store when the picker
        // grid loads.
        takePhoto("IMG_0001.jpg")
        val activity = signIn()
        AppHost.tapRow(activity, R.id.chatsListRV, TextUtils.unescapeText("General")!!)
        AppHost.click(activity, R.id.attach)
        // The grid fills asynchronously, so settleUntil polls for up to 5 s, and assertTrue fails
        // if no cell appears.
        AppHost.settle(1000)
        val grid = AppHost.view<RecyclerView>(activity, R.id.recyclerView)!!
        assertTrue(AppHost.settleUntil(5000) { grid.childCount > 0 })
        grid.getChildAt(0).performClick()
        AppHost.settle(300)
        AppHost.click(activity, R.id.send)
        // The chat under key 1 is the one the test treats as General.
        val general = server.state.chats.getValue(1)
        // Polls up to 10 s under the state's lock until the newest post carries a file.
        assertTrue(AppHost.settleUntil(10000) { synchronized(server.state) { general.posts.last().file != null } })
        val file = general.posts.last().file!!
        assertEquals(1, general.posts.last().userId)
        // Only the image/ prefix is checked, not an exact type or the bytes.
        assertTrue(file.mimeType.startsWith("image/"))
    }

    /**
     * Depth-first walk from the decor view that returns the first TextView containing text, or
     * null. Visibility is not checked, so hidden views match too.
     */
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
            // The stored photo is set on the post after construction, inside the same lock that
            // registers it in files.
            chat.posts += Post(1, chat.posts.size + 1, 2, "", com.google.gson.JsonArray(), Codec.hex(16), null, null, Codec.now())
                .also { it.file = photo }
        }
        val activity = signIn()
        AppHost.tapRow(activity, R.id.chatsListRV, TextUtils.unescapeText("General")!!)
        // The post list recycles rows, so the file name exists as a view only while its row is
        // bound. Each position is scrolled to and settled 30 ms before searching, and any stops at
        // the first hit. With no adapter the range is empty and polling goes on.
        assertTrue(AppHost.settleUntil(8000) {
            val posts = AppHost.view<RecyclerView>(activity, R.id.recyclerView)
            posts != null && (0 until (posts.adapter?.itemCount ?: 0)).any {
                posts.scrollToPosition(it); AppHost.settle(30); findText(activity, "sunset.png") != null
            }
        })
        findText(activity, "sunset.png")!!.performClick()
        AppHost.settle(1000)
        AppHost.click(activity, R.id.downloadLayout)
        // Checks every row of every media store table and compares the file at DATA byte for byte
        // with photo.bytes, so only an unchanged copy counts.
        val saved = {
            AppHost.mediaStore.rows.values.flatten().map { File(it.getAsString(MediaStore.MediaColumns.DATA)) }
                .any { it.exists() && it.readBytes().contentEquals(photo.bytes) }
        }
        assertTrue(AppHost.settleUntil(10000) { saved() })
    }

    private fun pngBytes(): ByteArray {
        val out = java.io.ByteArrayOutputStream()
        // For PNG the quality argument is ignored, so the 8 by 8 blank bitmap is encoded
        // losslessly.
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out)
        return out.toByteArray()
    }

    @Test
    fun textSharedFromAnotherAppIsPostedToThePickedChat() {
        // The controller is kept so newIntent can reach the running activity, as when something is
        // shared while the app is open.
        val controller = AppHost.launch()
        val activity = controller.get()
        AppHost.settle(500)
        AppHost.signIn(activity)
        assertTrue(AppHost.chatsShown(activity))
        controller.newIntent(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "Seen this?"))
        AppHost.settle(1000)
        // The chat chooser for shared content uses R.id.recyclerView, not chatsListRV, and the
        // dialog that follows is confirmed with its positive button.
        AppHost.tapRow(activity, R.id.recyclerView, TextUtils.unescapeText("General")!!)
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val chat = server.state.chats.getValue(1)
        assertTrue(AppHost.settleUntil(8000) { synchronized(server.state) { chat.posts.last().text == "Seen this?" } })
        // userId 1 is the account AppHost.signIn signs into by default.
        assertEquals(1, chat.posts.last().userId)
    }
}
