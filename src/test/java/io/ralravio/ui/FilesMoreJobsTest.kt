/*
 * Further Robolectric tests against a StubServer: changing the avatar, posting a date/time label,
 * retrying an upload the server refused, fetching and opening video and other files, a failed and
 * a cancelled download, sharing an image out of the viewer, and uploading a file another app
 * offers by content uri. filePost seeds the server with a file post, takePhoto seeds the device
 * gallery, and Sender serves another app's files. tapFile scrolls the post list to a file name and
 * taps it. Downloads are observed through the DownloadManager shadow, started activities through
 * the Application shadow, and gallery saves through AppHost.mediaStore.
 */
package io.ralravio.ui

import android.Manifest
import android.app.Activity
import android.app.Application
import android.app.DownloadManager
import android.content.ContentProvider
import android.content.ContentValues
import android.content.DialogInterface
import android.content.Intent
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.view.View
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.ui.PlayerView
import io.ralravio.R
import io.ralravio.core.designsystem.text.TextUtils
import io.ralravio.host.AppHost
import java.io.File
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubserver.Codec
import stubserver.Post
import stubserver.StoredFile
import stubserver.StubServer

/** J28 avatar, date/time label, upload retry; J29 video viewer, other files, cancel, share; J30 files shared into a chat. */
@RunWith(RobolectricTestRunner::class)
class FilesMoreJobsTest {
    /**
     * A new server for each test instance, so no state is carried between tests.
     */
    private val server = StubServer()

    /** Another app's files, offered by content uri as a file manager does. */
    class Sender : ContentProvider() {
        val files = mutableMapOf<String, File>()
        override fun onCreate() = true
        // Projection, selection and sort are ignored. The cursor has one row (name, size) for a
        // known segment and none for an unknown one.
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) =
            MatrixCursor(arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE))
                .apply { files[uri.lastPathSegment]?.let { addRow(arrayOf(it.name, it.length())) } }
        // Opened read-only whatever mode is asked. getValue throws for an unknown segment, and the
        // !! throws for a uri with no path.
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
            ParcelFileDescriptor.open(files.getValue(uri.lastPathSegment!!), ParcelFileDescriptor.MODE_READ_ONLY)
        // Every uri reports image/png, and the write methods below change nothing.
        override fun getType(uri: Uri) = "image/png"
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    }

    @Before
    fun setUp() {
        AppHost.pointAppAt(server.start())
        // READ_MEDIA_VIDEO is added here for the video test.
        shadowOf(AppHost.context as Application).grantPermissions(
            Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.POST_NOTIFICATIONS,
        )
    }

    @After
    fun tearDown() {
        AppHost.endProcess()
        server.shutdown()
    }

    private fun png(): ByteArray = java.io.ByteArrayOutputStream()
        .also { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()

    /** A photo in the device's gallery (DCIM/Camera and its media store row). */
    private fun takePhoto(name: String): File {
        // Unlike the JPEG helper in FilesJobsTest, this one writes PNG bytes and leaves out WIDTH,
        // HEIGHT and ORIENTATION from the row.
        val file = File(AppHost.context.getExternalFilesDir(null), "DCIM/Camera/$name").apply { parentFile!!.mkdirs() }
        file.writeBytes(png())
        AppHost.context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
            put(MediaStore.Images.ImageColumns.DATA, file.path)
            put(MediaStore.Images.ImageColumns.DISPLAY_NAME, name)
            put(MediaStore.Images.ImageColumns.BUCKET_ID, 7)
            put(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME, "Camera")
            put(MediaStore.Images.ImageColumns.DATE_MODIFIED, System.currentTimeMillis() / 1000)
            put(MediaStore.Images.ImageColumns.SIZE, file.length())
        })
        return file
    }

    /** A post of bob's in General carrying a file the host keeps. */
    private fun filePost(name: String, mime: String, bytes: ByteArray): StoredFile {
        val file = StoredFile(Codec.hex(16), name, mime, bytes)
        synchronized(server.state) {
            server.state.files[file.guid] = file
            val chat = server.state.chats.getValue(1)
            chat.posts += Post(1, chat.posts.size + 1, 2, "", com.google.gson.JsonArray(), Codec.hex(16), null, null, Codec.now())
                .also { it.file = file }
        }
        return file
    }

    private fun signIn(): Activity = AppHost.start().also { AppHost.signIn(it) }

    private fun openGeneral(): Activity = signIn().also { AppHost.tapRow(it, R.id.chatsListRV, TextUtils.unescapeText("General")!!) }

    private fun findText(activity: Activity, text: String): View? {
        // isShown requires the view and all its ancestors to be visible, so copies hidden behind
        // another screen do not match.
        fun walk(v: View): View? = if (v is android.widget.TextView && v.isShown && v.text.contains(text)) v
        else (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { walk(g.getChildAt(it)) } }
        return walk(activity.window.decorView)
    }

    /** Taps the file name of a post in the open chat, scrolled to as a person does. */
    private fun tapFile(activity: Activity, name: String) {
        // Each position is scrolled to and settled before searching, because an unbound row has no
        // view. any stops at the position where the name appeared, so the list is left there for
        // the lookup below.
        assertTrue(AppHost.settleUntil(8000) {
            val posts = AppHost.view<RecyclerView>(activity, R.id.recyclerView)
            posts != null && (0 until (posts.adapter?.itemCount ?: 0)).any {
                posts.scrollToPosition(it); AppHost.settle(30); findText(activity, name) != null
            }
        })
        findText(activity, name)!!.performClick()
        AppHost.settle(1000)
    }

    /** What another app reads from a uri it was given (the stream is left open: Robolectric's close of provider pipes fails). */
    private fun read(uri: Uri) = AppHost.context.contentResolver.openInputStream(uri)!!.readBytes()

    /**
     * A getter, so every use fetches the shadow of the current DownloadManager service.
     */
    private val downloads get() = shadowOf(AppHost.context.getSystemService(DownloadManager::class.java))

    /**
     * True once any media store row's DATA file exists with exactly these bytes.
     */
    private fun savedToGallery(bytes: ByteArray) = AppHost.mediaStore.rows.values.flatten()
        .map { File(it.getAsString(MediaStore.MediaColumns.DATA)) }.any { it.exists() && it.readBytes().contentEquals(bytes) }

    @Test
    fun photoPickedFromTheProfileMenuBecomesOnesAvatar() {
        takePhoto("IMG_0002.png")
        val activity = signIn()
        // The avatar view appears only after the main screen loads, so it is awaited before the
        // tap.
        assertTrue(AppHost.settleUntil(8000) { AppHost.view<View>(activity, R.id.avatarImage) != null })
        AppHost.click(activity, R.id.avatarImage)
        val drawer = activity.findViewById<DrawerLayout>(R.id.drawerLayout)
        // computeScroll is called on each poll so the drawer's settle animation advances until
        // isOpen is true.
        assertTrue(AppHost.settleUntil(3000) { drawer.computeScroll(); drawer.isOpen })
        AppHost.click(activity, R.id.changePhoto)
        AppHost.settle(1000)
        val grid = AppHost.view<RecyclerView>(activity, R.id.recyclerView)!!
        assertTrue(AppHost.settleUntil(5000) { grid.childCount > 0 })
        // Picking the cell is the last step, and no send button follows. The server keeps avatars
        // keyed "user/1".
        grid.getChildAt(0).performClick()
        assertTrue(AppHost.settleUntil(10000) { synchronized(server.state) { server.state.avatars["user/1"] != null } })
        assertTrue(server.state.avatars.getValue("user/1").mimeType.startsWith("image/"))
    }

    @Test
    fun dateTimeLabelChosenOnTheAttachScreenIsPostedToTheChat() {
        val activity = openGeneral()
        AppHost.click(activity, R.id.attach)
        AppHost.settle(1000)
        AppHost.click(activity, R.id.dateTime)
        AppHost.settle(1000)
        AppHost.click(activity, R.id.appBarRightIcon)
        AppHost.settle(1000)
        AppHost.click(activity, R.id.send)
        val general = server.state.chats.getValue(1)
        assertTrue(AppHost.settleUntil(8000) { synchronized(server.state) { general.posts.last().userId == 1 } })
        // The text must match two digits, a colon, two digits, @ and a run of non-space
        // characters, after trimming. The post text is the assert message, so a failure shows it.
        assertTrue(general.posts.last().text, Regex("""\d\d:\d\d@\S+""").matches(general.posts.last().text.trim()))
    }

    @Test
    fun refusedUploadShowsRetryAndTheRetryPostsTheFile() {
        takePhoto("IMG_0003.png")
        val activity = openGeneral()
        val general = server.state.chats.getValue(1)
        AppHost.click(activity, R.id.attach)
        AppHost.settle(1000)
        val grid = AppHost.view<RecyclerView>(activity, R.id.recyclerView)!!
        assertTrue(AppHost.settleUntil(5000) { grid.childCount > 0 })
        grid.getChildAt(0).performClick()
        AppHost.settle(300)
        // The post count is taken before the refusal, so the check below proves the refused send
        // added nothing.
        val posts = general.posts.size
        // The rights are taken away after the photo is picked but before send, so only the upload
        // meets the refusal.
        synchronized(server.state) { general.readOnly = true; general.admins -= 1 } // an admin of the chat took alice's rights
        AppHost.click(activity, R.id.send)
        // The newest post is at position 0, so the list is scrolled there before looking up the
        // retry view.
        val retry = { AppHost.view<RecyclerView>(activity, R.id.recyclerView)!!.scrollToPosition(0); AppHost.settle(50); AppHost.view<View>(activity, R.id.retry) }
        assertTrue(AppHost.settleUntil(10000) { retry() != null })
        assertEquals(posts, general.posts.size)
        synchronized(server.state) { general.readOnly = false; general.admins += 1 }
        // The walk goes up from the retry view to the first ancestor with a click listener. first
        // throws if none has one.
        generateSequence(retry()) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        assertTrue(AppHost.settleUntil(10000) { synchronized(server.state) { general.posts.last().file != null } })
        // The retry view must disappear once the upload succeeds.
        assertTrue(AppHost.settleUntil(5000) { retry() == null })
    }

    @Test
    fun videoOfAPostIsFetchedThenPlaysInTheViewerAndIsSaved() {
        // it.toByte() wraps, so the 2048 bytes repeat 0..255; index 257 holds 1.
        val video = filePost("clip.mp4", "video/mp4", ByteArray(2048) { it.toByte() })
        val activity = openGeneral()
        tapFile(activity, "clip.mp4")
        // The first tap only queues a download and does not open the player.
        assertTrue(AppHost.settleUntil(5000) { downloads.requestCount == 1 })
        // The 2.5 s settle lets the download finish before the second tap opens the viewer.
        AppHost.settle(2500)
        tapFile(activity, "clip.mp4")
        val player = AppHost.view<PlayerView>(activity, R.id.VideoLayout)
        assertTrue(AppHost.settleUntil(5000) { player?.player != null })
        // The player's media item points at a local file, and its bytes must equal the server's.
        val local = File(player!!.player!!.currentMediaItem!!.localConfiguration!!.uri.path!!)
        assertArrayEquals(video.bytes, local.readBytes())
        assertTrue(player.player!!.playWhenReady)
        AppHost.click(activity, R.id.saveToGalleryBtn)
        assertTrue(AppHost.settleUntil(5000) { savedToGallery(video.bytes) })
    }

    @Test
    fun otherFileIsDownloadedAndThenHandedToAViewerApp() {
        val pdf = filePost("report.pdf", "application/pdf", "%PDF-1.4 report".toByteArray())
        val activity = openGeneral()
        tapFile(activity, "report.pdf")
        assertTrue(AppHost.settleUntil(5000) { downloads.requestCount == 1 })
        AppHost.settle(2500)
        val apps = shadowOf(AppHost.context as Application)
        // nextStartedActivity consumes the queue, and null shows the first tap started no viewer
        // app.
        assertNull(apps.nextStartedActivity)
        tapFile(activity, "report.pdf")
        val view = apps.nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, view.action)
        // The handed-over uri must be readable and give back the server's bytes.
        assertArrayEquals(pdf.bytes, read(view.data!!))
    }

    @Test
    fun fileTheHostNoLongerHasIsNotTakenAsDownloaded() {
        val gone = filePost("old.pdf", "application/pdf", "%PDF-1.4 old".toByteArray())
        val activity = openGeneral()
        synchronized(server.state) { server.state.files.remove(gone.guid) } // the host refuses its download (404)
        tapFile(activity, "old.pdf")
        assertTrue(AppHost.settleUntil(5000) { downloads.requestCount == 1 })
        // The request id is not known in advance, so ids 0 to 2 are searched. first throws if none
        // is found.
        val request = shadowOf(downloads.getRequest((0L..2L).first { downloads.getRequest(it) != null }))
        // Waits until the shadow request leaves status 0, then checks that the destination file
        // was never written.
        assertTrue(AppHost.settleUntil(5000) { request.status != 0 })
        assertFalse(File(request.destination.path!!).exists())
        // Still shown as not on the device: a tap downloads it again instead of handing it to a viewer app.
        tapFile(activity, "old.pdf")
        assertTrue(AppHost.settleUntil(5000) { downloads.requestCount == 2 })
        assertNull(shadowOf(AppHost.context as Application).nextStartedActivity)
        // The cancel-progress view shows that the second download counts as in progress.
        assertTrue(AppHost.view<View>(activity, R.id.downloadCancelProgress) != null)
    }

    @Test
    fun tappingARunningDownloadCancelsIt() {
        // 4096 zero bytes.
        filePost("big.zip", "application/zip", ByteArray(4096))
        val activity = openGeneral()
        tapFile(activity, "big.zip")
        assertTrue(AppHost.settleUntil(5000) { downloads.requestCount == 1 })
        val id = (0L..2L).first { downloads.getRequest(it) != null }
        // The shadow request is forced to RUNNING so that, after the settle, the app treats the
        // download as in progress.
        shadowOf(downloads.getRequest(id)).status = DownloadManager.STATUS_RUNNING
        AppHost.settle(1500)
        tapFile(activity, "big.zip")
        // A null request means the second tap removed it from the DownloadManager.
        assertNull(downloads.getRequest(id))
    }

    @Test
    fun imageInTheViewerIsSharedThroughTheChooser() {
        val photo = filePost("beach.png", "image/png", png())
        val activity = openGeneral()
        tapFile(activity, "beach.png")
        AppHost.click(activity, R.id.appBarRightIcon)
        val apps = shadowOf(AppHost.context as Application)
        var chooser: Intent? = null
        // Polls because the share starts asynchronously. The activity started is a chooser
        // wrapping the real intent in EXTRA_INTENT.
        assertTrue(AppHost.settleUntil(10000) { chooser = apps.nextStartedActivity; chooser != null })
        val send = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        val stream = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // The shared stream uri must give back the server's bytes.
        assertArrayEquals(photo.bytes, read(stream))
    }

    @Test
    fun fileSharedFromAnotherAppIsUploadedToThePickedChat() {
        // The provider is registered under com.example.files, the authority of the uri sent below.
        val sender = Robolectric.setupContentProvider(Sender::class.java, "com.example.files")
        val shot = File(AppHost.context.cacheDir, "screenshot.png").apply { writeBytes(png()) }
        sender.files["7"] = shot
        val controller = AppHost.launch()
        val activity = controller.get()
        AppHost.settle(500)
        AppHost.signIn(activity)
        assertTrue(AppHost.chatsShown(activity))
        controller.newIntent(Intent(Intent.ACTION_SEND).setType("image/png")
            .putExtra(Intent.EXTRA_STREAM, Uri.parse("content://com.example.files/7")))
        AppHost.settle(1000)
        AppHost.tapRow(activity, R.id.recyclerView, TextUtils.unescapeText("General")!!)
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val chat = server.state.chats.getValue(1)
        assertTrue(AppHost.settleUntil(10000) { synchronized(server.state) { chat.posts.last().file != null } })
        assertEquals(1, chat.posts.last().userId)
        // The uploaded bytes must equal the file the provider serves.
        assertArrayEquals(shot.readBytes(), chat.posts.last().file!!.bytes)
    }
}
