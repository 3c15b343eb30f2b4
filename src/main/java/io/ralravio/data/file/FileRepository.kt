/*
 * Groups the device's photos and videos into albums and uploads files to the chat file host. A
 * gallery load runs on a low-priority thread. It reads MediaStore image rows, then video rows,
 * into one album per bucket plus "all photos", "all media" and "all videos" albums. A load
 * publishes only if no later load has started by then and it found at least one image; publishing
 * replaces the cached lists and pushes the all-photos album through a relay that callers observe.
 * Gallery observers registered in the constructor share one pending reload runnable, so a burst of
 * media changes leads to a single load. A second pair of observers, started and stopped by token,
 * checks whether the newest image looks like a screenshot.
 */
package io.ralravio.data.file

import android.Manifest
import android.content.ContentResolver
import android.content.Context
import android.content.pm.PackageManager
import android.database.ContentObserver
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.Point
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.provider.MediaStore
import android.util.SparseArray
import android.view.WindowManager
import androidx.exifinterface.media.ExifInterface
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.jakewharton.rxrelay2.BehaviorRelay
import io.ralravio.R
import io.ralravio.core.extension.fetchData
import io.ralravio.core.network.FileRalravioApi
import io.ralravio.core.network.entity.response.UploadedFile
import io.ralravio.core.schedulers.SchedulersProvider
import io.ralravio.core.system.resources.ResourceManager
import io.ralravio.data.media.AlbumEntry
import io.ralravio.data.media.PhotoEntry
import io.ralravio.data.url.UrlConfig
import io.ralravio.files.GlobalUploadNotifier
import io.ralravio.files.remoteFileName
import io.reactivex.Observable
import io.reactivex.Single
import net.gotev.uploadservice.data.UploadFile
import net.gotev.uploadservice.data.UploadInfo
import net.gotev.uploadservice.data.UploadNotificationAction
import net.gotev.uploadservice.data.UploadNotificationConfig
import net.gotev.uploadservice.data.UploadNotificationStatusConfig
import net.gotev.uploadservice.extensions.getCancelUploadIntent
import net.gotev.uploadservice.placeholders.Placeholder
import net.gotev.uploadservice.protocols.multipart.MultipartUploadRequest
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import timber.log.Timber
import java.io.File
import java.io.FileOutputStream
import java.util.ArrayList
import java.util.Collections
import java.util.UUID
import java.util.concurrent.atomic.AtomicInteger
import javax.inject.Inject

/**
 * Creating an instance has side effects. The constructor registers content observers on the
 * application's content resolver and starts the screenshot observers.
 */
class FileRepository @Inject constructor(
    private val context: Context,
    private val resourceManager: ResourceManager,
    private val fileRalravioApi: FileRalravioApi,
    private val schedulers: SchedulersProvider,
    private val globalUploadNotifier: GlobalUploadNotifier,
    private val urlConfig: UrlConfig
) {
    companion object {
        const val TAG = "FileRepository"
        /**
         * Delay before a requested observer stop takes effect: 5 * 1000 = 5000 ms, during which a
         * startMediaObserver call can cancel it.
         */
        const val RUNNABLE_DELAY: Long = 5 * 1000
        /**
         * Debounce window for gallery reloads. Each media change reposts the reload 2000 ms out,
         * so changes that arrive less than two seconds apart yield one load.
         */
        const val GALLERY_DELAY_INTERVAL: Long = 2 * 1000
    }

    /**
     * Handler on the main looper. The delayed reload and stop runnables are posted here, so they
     * run on the main thread, though the reload itself then moves its scan to a worker thread.
     */
    private val applicationHandler = Handler(context.applicationContext.mainLooper)
    /**
     * Latest published album lists. broadcastNewPhotos replaces them as whole lists; they are
     * never edited in place.
     */
    private var allPhotoAlbums: ArrayList<AlbumEntry> = ArrayList()
    private var allMediaAlbums: ArrayList<AlbumEntry> = ArrayList()
    /**
     * Keeps the last published all-photos album, so a new subscriber receives it at once and then
     * each later one.
     */
    private val mediaRelay = BehaviorRelay.create<AlbumEntry>()
    /**
     * Counts load requests. Each load keeps its own number, and a load whose number is no longer
     * the latest when it finishes drops its result.
     */
    private val loadGeneration = AtomicInteger(0)

    /**
     * Read by position 0 to 6 in processMediaObserver, so this order must match those reads. On
     * API levels above 28, column 3 is the modified date; otherwise it is the date taken.
     */
    private val mediaProjections = arrayOf(
        MediaStore.Images.ImageColumns.DATA,
        MediaStore.Images.ImageColumns.DISPLAY_NAME,
        MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME,
        if (Build.VERSION.SDK_INT > 28) MediaStore.Images.ImageColumns.DATE_MODIFIED else MediaStore.Images.ImageColumns.DATE_TAKEN,
        MediaStore.Images.ImageColumns.TITLE,
        MediaStore.Images.ImageColumns.WIDTH,
        MediaStore.Images.ImageColumns.HEIGHT
    )

    /**
     * Null while not registered. startMediaObserver registers only into a null field, and the stop
     * runnable clears the field after unregistering.
     */
    private var externalObserver: ExternalObserver? = null
    private var internalObserver: InternalObserver? = null
    private var stopMediaObserverRunnable: StopMediaObserverRunnable? = null
    /**
     * Incremented by every startMediaObserver call. A stop request records this value, and its
     * runnable acts only if the value has not changed since.
     */
    private var startObserverToken = 0

    /**
     * Each registration has its own try block, so a failure on one URI still lets the others
     * register. Passing true for descendants makes changes to single item URIs under each
     * collection fire too.
     */
    init {
        val contentResolver: ContentResolver = context.applicationContext.contentResolver
        try {
            Timber.d("$TAG GalleryObserverExternal")
            contentResolver.registerContentObserver(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                true,
                GalleryObserverExternal()
            )
        } catch (e: Exception) {
            Timber.e(e)
        }

        try {
            Timber.d("$TAG GalleryObserverInternal")
            contentResolver.registerContentObserver(
                MediaStore.Images.Media.INTERNAL_CONTENT_URI,
                true,
                GalleryObserverInternal()
            )
        } catch (e: Exception) {
            Timber.e(e)
        }

        try {
            Timber.d("$TAG GalleryObserverExternal")
            contentResolver.registerContentObserver(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                true,
                GalleryObserverExternal()
            )
        } catch (e: Exception) {
            Timber.e(e)
        }

        try {
            Timber.d("$TAG GalleryObserverInternal")
            contentResolver.registerContentObserver(
                MediaStore.Video.Media.INTERNAL_CONTENT_URI,
                true,
                GalleryObserverInternal()
            )
        } catch (e: Exception) {
            Timber.e(e)
        }

        // Begins the screenshot observers as part of construction, which takes startObserverToken
        // from 0 to 1.
        startMediaObserver()
    }

    /**
     * The photo scan looks up these columns by name, so their order here is free.
     */
    private val projectionPhotos = arrayOf(
        MediaStore.Images.ImageColumns._ID,
        MediaStore.Images.ImageColumns.BUCKET_ID,
        MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME,
        MediaStore.Images.ImageColumns.DATA,
        if (Build.VERSION.SDK_INT > 28) MediaStore.Images.ImageColumns.DATE_MODIFIED else MediaStore.Images.ImageColumns.DATE_TAKEN,
        MediaStore.Images.ImageColumns.ORIENTATION,
        MediaStore.Images.ImageColumns.WIDTH,
        MediaStore.Images.ImageColumns.HEIGHT,
        MediaStore.Images.ImageColumns.SIZE
    )

    /**
     * The date entry uses the image column constant names, and the video scan reads the same name
     * back.
     */
    private val projectionVideo = arrayOf(
        MediaStore.Video.VideoColumns._ID,
        MediaStore.Video.VideoColumns.BUCKET_ID,
        MediaStore.Video.VideoColumns.BUCKET_DISPLAY_NAME,
        MediaStore.Video.VideoColumns.DATA,
        if (Build.VERSION.SDK_INT > 28) MediaStore.Images.ImageColumns.DATE_MODIFIED else MediaStore.Images.ImageColumns.DATE_TAKEN,
        MediaStore.Video.VideoColumns.DURATION,
        MediaStore.Video.VideoColumns.WIDTH,
        MediaStore.Video.VideoColumns.HEIGHT,
        MediaStore.Video.VideoColumns.SIZE
    )

    fun getApplicationHandler(): Handler = applicationHandler

    /**
     * hide() stops callers from pushing into the relay. subscribeOn only moves the subscription
     * and the replay of the cached album to io; later albums arrive on the thread that calls
     * accept, which is the load's worker thread.
     */
    fun getPhotoAlbumChanges(): Observable<AlbumEntry> {
        return mediaRelay.hide()
            .subscribeOn(schedulers.io())
    }

    /**
     * Returns whatever Context.getExternalFilesDir gives, including null when shared storage is
     * not available.
     */
    fun getExternalFilesDir(subDir: String?): File? {
        return context.getExternalFilesDir(subDir)
    }

    /**
     * Sends the file in one multipart request through the API. The form parts are data (the file),
     * size (its byte length as text) and thread_id (the chat id). The response then passes through
     * fetchData.
     */
    fun uploadFile(chatId: Int, file: File): Single<UploadedFile> {
        val body = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), file)
        val mFile = MultipartBody.Part.createFormData("data", file.name, body)
        val size = MultipartBody.Part.createFormData("size", "${file.length()}")
        val threadId = MultipartBody.Part.createFormData("thread_id", "$chatId")
        return fileRalravioApi.uploadFile(mFile, size, threadId)
            .fetchData()
    }

    /**
     * Starts a background multipart upload and returns its upload id. Everything runs inside
     * fromCallable, so nothing happens until subscription, and compression runs on the
     * subscriber's scheduler. When original is false the image is re-encoded first, so the
     * uploaded name gets compressImage's timestamp prefix.
     */
    fun uploadMultipart(chatId: Int, inputFile: File, original: Boolean, guid: String?): Single<String> {
        return Single.fromCallable {
            var file = inputFile
            if (!original) {
                file = compressImage(file)
            }

            val uploadId: String = MultipartUploadRequest(context, "${urlConfig.fileHost}upload")
                .setMethod("POST")
                .setUploadID(guid ?: "$chatId-${UUID.randomUUID()}")
                .addFileToUpload(file.absolutePath, "data", file.name)
                .addParameter("size", file.length().toString())
                .addParameter("chat_id", chatId.toString())
                .addParameter("filename", file.name)
                .addHeader("multipart", "true")
                .setNotificationConfig { _, uploadId ->
                    val title = context.getString(R.string.upload_channel_title)
                    // The placeholders stay in the text, and the upload library fills them with
                    // the current rate and percentage while the upload runs.
                    val progressText = "${context.resources.getString(R.string.upload_at)} ${Placeholder.UploadRate} (${Placeholder.Progress})"
                    val cancelButtonText = context.getString(R.string.upload_cancel)
                    val cancelIcon = android.R.drawable.ic_menu_close_clear_cancel

                    // One config per state. The progress notification carries a cancel action
                    // bound to this upload's id; the success, error and cancelled notifications
                    // clear themselves.
                    UploadNotificationConfig(
                        notificationChannelId = "UploadNotificationChannel",
                        isRingToneEnabled = false,
                        progress = UploadNotificationStatusConfig(
                            title = title,
                            message = progressText,
                            actions = arrayListOf(
                                UploadNotificationAction(
                                    iconResourceId = cancelIcon,
                                    title = cancelButtonText,
                                    intent = context.getCancelUploadIntent(uploadId)
                                )
                            )
                        ),
                        success = UploadNotificationStatusConfig(
                            title = title,
                            message = context.getString(R.string.upload_time) + " " + Placeholder.ElapsedTime,
                            autoClear = true
                        ),
                        error = UploadNotificationStatusConfig(
                            title = title,
                            message = context.getString(R.string.upload_error),
                            autoClear = true
                        ),
                        cancelled = UploadNotificationStatusConfig(
                            title = title,
                            message = context.getString(R.string.upload_cancelled),
                            autoClear = true
                        )
                    )
                }
                .setMaxRetries(2)
                .startUpload()

            // Reports the queued upload to the app-wide notifier straight away, with its start
            // time and the single file, so listeners learn of it as soon as startUpload returns.
            val uploadInfo = UploadInfo(
                uploadId = uploadId,
                startTime = System.currentTimeMillis(),
                files = arrayListOf(UploadFile(file.path).apply {
                    remoteFileName = file.name
                })
            )
            globalUploadNotifier.onProgress(uploadInfo)
            // This is the id startUpload returned; it equals guid when one was given.
            return@fromCallable uploadId
        }
    }

    /**
     * Follows the same flow as uploadMultipart, but sends no chat id, sends type user_avatar
     * instead, and leaves the upload id to the upload library.
     */
    fun uploadAvatarMultipart(inputFile: File, original: Boolean): Single<String> {
        return Single.fromCallable {
            var file = inputFile
            if (!original) {
                file = compressImage(file)
            }

            val uploadId: String = MultipartUploadRequest(context, "${urlConfig.fileHost}upload")
                .setMethod("POST")
                .addFileToUpload(file.absolutePath, "data", file.name)
                .addParameter("size", file.length().toString())
                .addParameter("type", "user_avatar")
                .addParameter("filename", file.name)
                .addHeader("multipart", "true")
                .setNotificationConfig { _, uploadId ->
                    val title = context.getString(R.string.upload_channel_title)
                    val progressText = "${context.resources.getString(R.string.upload_at)} ${Placeholder.UploadRate} (${Placeholder.Progress})"
                    val cancelButtonText = context.getString(R.string.upload_cancel)
                    val cancelIcon = android.R.drawable.ic_menu_close_clear_cancel

                    UploadNotificationConfig(
                        notificationChannelId = "UploadNotificationChannel",
                        isRingToneEnabled = false,
                        progress = UploadNotificationStatusConfig(
                            title = title,
                            message = progressText,
                            actions = arrayListOf(
                                UploadNotificationAction(
                                    iconResourceId = cancelIcon,
                                    title = cancelButtonText,
                                    intent = context.getCancelUploadIntent(uploadId)
                                )
                            )
                        ),
                        success = UploadNotificationStatusConfig(
                            title = title,
                            message = context.getString(R.string.upload_time) + " " + Placeholder.ElapsedTime,
                            autoClear = true
                        ),
                        error = UploadNotificationStatusConfig(
                            title = title,
                            message = context.getString(R.string.upload_error),
                            autoClear = true
                        ),
                        cancelled = UploadNotificationStatusConfig(
                            title = title,
                            message = context.getString(R.string.upload_cancelled),
                            autoClear = true
                        )
                    )
                }
                .setMaxRetries(2)
                .startUpload()

            // As with chat uploads, the notifier hears of the upload as soon as it is queued.
            val uploadInfo = UploadInfo(
                uploadId = uploadId,
                startTime = System.currentTimeMillis(),
                files = arrayListOf(UploadFile(file.path).apply {
                    remoteFileName = file.name
                })
            )

            globalUploadNotifier.onProgress(uploadInfo)

            return@fromCallable uploadId
        }
    }

    /**
     * Decodes the whole image, turns it upright according to its EXIF orientation, and writes it
     * as a new JPEG in compressed/ under the app's external files directory. The input file is
     * left in place. The full bitmap is held in memory, and so is the rotated copy while both
     * exist.
     */
    fun compressImage(file: File, quality: Int = 80): File {
        val orientation = try {
            val exif = ExifInterface(file.absolutePath)
            // A missing tag reads as normal. An unreadable file yields -1, and with -1 no matrix
            // is built.
            exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
        } catch (e: Throwable) {
            -1
        }

        // Only 90, 180 and 270 add a rotation. Normal and any other value, such as a flip, leave
        // an identity matrix.
        val m: Matrix? = if (orientation != -1) {
            val matrix = Matrix()
            when (orientation) {
                ExifInterface.ORIENTATION_ROTATE_90 -> matrix.postRotate(90f)
                ExifInterface.ORIENTATION_ROTATE_180 -> matrix.postRotate(180f)
                ExifInterface.ORIENTATION_ROTATE_270 -> matrix.postRotate(270f)
            }
            matrix
        } else {
            null
        }

        // If the file can't be decoded, the original file is returned, so the upload still goes
        // ahead, just uncompressed.
        val bitmap = BitmapFactory.decodeFile(file.path) ?: return file
        // createBitmap may return the source bitmap itself, for example when no rotation is
        // needed. That is why the source is recycled only when a new bitmap was made.
        val rotateBitmap =
            Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, m, true)

        if (bitmap != rotateBitmap) {
            bitmap.recycle()
        }

        // The millisecond prefix keeps repeated compressions of the same file apart; IMG.jpg
        // becomes the current millisecond count, an underscore and IMG.jpg.
        val fileName = System.currentTimeMillis().toString() + "_" + file.name
        val path = context.getExternalFilesDir(null).toString() + "/compressed/"
        val dir = File(path)
        if (!dir.exists()) {
            dir.mkdirs()
        }

        val compressedFile = File(dir, fileName)
        compressedFile.createNewFile()

        // The quality is passed to Bitmap.compress, which takes 0 to 100; the default is 80. The
        // stream is closed only after compress returns.
        val fos = FileOutputStream(compressedFile)
        rotateBitmap.compress(Bitmap.CompressFormat.JPEG, quality, fos)
        rotateBitmap.recycle()

        fos.close()
        return compressedFile
    }

    /**
     * Each change cancels the pending reload and posts a new one GALLERY_DELAY_INTERVAL later.
     * Both gallery observers use the same refreshGalleryRunnable field, so changes from any
     * registered URI reset one shared timer.
     */
    private inner class GalleryObserverExternal() : ContentObserver(null) {
        override fun onChange(selfChange: Boolean) {
            super.onChange(selfChange)

            refreshGalleryRunnable?.let {
                applicationHandler.removeCallbacks(it)
            }
            refreshGalleryRunnable = Runnable {
                Timber.d("GalleryObserverExternal onChange")
                // Cleared before loading, so a change arriving during the load finds nothing left
                // to cancel and simply schedules the next reload.
                refreshGalleryRunnable = null
                loadGalleryPhotosAlbums(0)
            }
            runOnUIThread(refreshGalleryRunnable, GALLERY_DELAY_INTERVAL)
        }
    }

    /**
     * Uses the same debounce as the external observer and the same pending-runnable field; the
     * reload is posted from its helper.
     */
    private inner class GalleryObserverInternal : ContentObserver(null) {
        override fun onChange(selfChange: Boolean) {
            super.onChange(selfChange)

            refreshGalleryRunnable?.let {
                applicationHandler.removeCallbacks(it)
            }
            scheduleReloadRunnable()
        }

        private fun scheduleReloadRunnable() {
            refreshGalleryRunnable = Runnable {
                refreshGalleryRunnable = null
                loadGalleryPhotosAlbums(0)
            }
            runOnUIThread(refreshGalleryRunnable, GALLERY_DELAY_INTERVAL)
        }
    }

    /**
     * Registered without descendants by startMediaObserver. Each change checks the newest external
     * image for screenshot traits.
     */
    private inner class ExternalObserver : ContentObserver(null) {
        override fun onChange(selfChange: Boolean) {
            super.onChange(selfChange)
            processMediaObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        }
    }

    /**
     * Internal-storage counterpart of ExternalObserver.
     */
    private inner class InternalObserver : ContentObserver(null) {
        override fun onChange(selfChange: Boolean) {
            super.onChange(selfChange)
            processMediaObserver(MediaStore.Images.Media.INTERNAL_CONTENT_URI)
        }
    }

    /**
     * Cancels any pending stop, then bumps the token so a stop recorded earlier no longer matches.
     * Observers are registered only while their fields are null, so repeated starts don't stack
     * registrations.
     */
    fun startMediaObserver() {
        stopMediaObserverRunnable?.let {
            applicationHandler.removeCallbacks(it)
        }
        startObserverToken += 1
        try {
            if (externalObserver == null) {
                context.applicationContext.contentResolver.registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, false, ExternalObserver().also { externalObserver = it })
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
        try {
            if (internalObserver == null) {
                context.applicationContext.contentResolver.registerContentObserver(MediaStore.Images.Media.INTERNAL_CONTENT_URI, false, InternalObserver().also { internalObserver = it })
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Unregistering happens after RUNNABLE_DELAY, not at once. For example, start makes the token
     * 1 and stop records 1; a start within 5 s removes the runnable and makes the token 2. If no
     * start comes, 1 equals 1 when the runnable runs, and both observers are unregistered. The one
     * runnable object is reused across calls.
     */
    fun stopMediaObserver() {
        if (stopMediaObserverRunnable == null) {
            stopMediaObserverRunnable = StopMediaObserverRunnable()
        }
        stopMediaObserverRunnable?.currentObserverToken = startObserverToken
        stopMediaObserverRunnable?.let {
            applicationHandler.postDelayed(it, RUNNABLE_DELAY)
        }
    }

    private inner class StopMediaObserverRunnable: Runnable {
        /**
         * The token recorded when the stop was requested; run acts only when it still equals
         * startObserverToken.
         */
        var currentObserverToken = 0

        override fun run() {
            if (currentObserverToken == startObserverToken) {
                try {
                    // Each unregister has its own try block, so a failure on one still lets the
                    // other go. The field is cleared so the next start registers a new observer.
                    if (internalObserver != null) {
                        context.applicationContext.contentResolver.unregisterContentObserver(internalObserver!!)
                        internalObserver = null
                    }
                } catch (e: Exception) {
                    Timber.e(e)
                }
                try {
                    if (externalObserver != null) {
                        context.applicationContext.contentResolver.unregisterContentObserver(externalObserver!!)
                        externalObserver = null
                    }
                } catch (e: Exception) {
                    Timber.e(e)
                }
            }
        }
    }

    /**
     * Returns at once; the scan of images and then videos runs on a new thread at minimum
     * priority. Albums are built in local lists and reach the fields only through
     * broadcastNewPhotos, so the cached fields never show a half-built list. guid is only passed
     * on to broadcastNewPhotos.
     */
    fun loadGalleryPhotosAlbums(guid: Int) {
        // Taken on the calling thread before the worker starts, so a later call always gets a
        // higher number, even if its thread finishes first.
        val generation = loadGeneration.incrementAndGet()
        val thread = Thread {
            val mediaAlbumsSorted = ArrayList<AlbumEntry>()
            val photoAlbumsSorted = ArrayList<AlbumEntry>()
            var allPhotosAlbumFinal: AlbumEntry? = null
            var allMediaAlbumFinal: AlbumEntry? = null
            // Maps a bucket id to its album, so each bucket gets exactly one album per list. The
            // media map holds both images and videos; the photo map holds images only.
            val allPhotosAlbums = SparseArray<AlbumEntry>()
            val allMediaAlbums = SparseArray<AlbumEntry>()
            // Bucket ids of the camera album, once found, in the media and photo lists
            var cameraAlbumId: Int? = null
            var cameraPhotoAlbumId: Int? = null

            // The camera album is the first bucket whose file path lies under DCIM/Camera/. If
            // that directory can't be resolved, no album is moved to the front.
            var cameraFolder: String?
            try {
                cameraFolder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).absolutePath + "/Camera/"
            } catch (e: Exception) {
                Timber.e(e)
                cameraFolder = null
            }

            var cursor: Cursor? = null
            try {
                // Counts as denied only when both the legacy storage permission and the
                // image-media permission are missing. With either one granted the scan runs;
                // otherwise the cursor stays null and no image albums are built.
                val isPermissionDenied = context.applicationContext.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED &&
                        context.applicationContext.checkSelfPermission(Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED
                if (!isPermissionDenied)
                    cursor = MediaStore.Images.Media.query(
                        context.applicationContext.contentResolver,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        projectionPhotos,
                        null,
                        null,
                        if (Build.VERSION.SDK_INT > 28) MediaStore.Images.ImageColumns.DATE_MODIFIED + " DESC" else MediaStore.Images.ImageColumns.DATE_TAKEN + " DESC"
                    )
                if (cursor != null) {
                    val idColumn = cursor.getColumnIndex(MediaStore.Images.ImageColumns._ID)
                    val bucketIdColumn = cursor.getColumnIndex(MediaStore.Images.ImageColumns.BUCKET_ID)
                    val bucketNameColumn = cursor.getColumnIndex(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME)
                    val dataColumn = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA)
                    val dateColumn = cursor.getColumnIndex(if (Build.VERSION.SDK_INT > 28) MediaStore.Images.ImageColumns.DATE_MODIFIED else MediaStore.Images.ImageColumns.DATE_TAKEN)
                    val orientationColumn = cursor.getColumnIndex(MediaStore.Images.ImageColumns.ORIENTATION)
                    val widthColumn = cursor.getColumnIndex(MediaStore.Images.ImageColumns.WIDTH)
                    val heightColumn = cursor.getColumnIndex(MediaStore.Images.ImageColumns.HEIGHT)
                    val sizeColumn = cursor.getColumnIndex(MediaStore.Images.ImageColumns.SIZE)
                    while (cursor.moveToNext()) {
                        val path = cursor.getString(dataColumn)
                        // Rows with a null or empty path are skipped and join no album.
                        if (path.isNullOrEmpty()) {
                            continue
                        }
                        val imageId = cursor.getInt(idColumn)
                        val bucketId = cursor.getInt(bucketIdColumn)
                        val albumName = cursor.getString(bucketNameColumn)
                        // The fifth argument is the orientation here and the duration in seconds
                        // in the video scan. The sixth is false here and true there.
                        val photoEntry = PhotoEntry(
                            bucketId,
                            imageId,
                            cursor.getLong(dateColumn),
                            path,
                            cursor.getInt(orientationColumn),
                            false,
                            cursor.getInt(widthColumn),
                            cursor.getInt(heightColumn),
                            cursor.getLong(sizeColumn)
                        )

                        // The all-photos and all-media albums use bucket id 0 and are created on
                        // the first usable row at index 0. A camera album found later is put in
                        // front of them. With rows from B1 and then Camera, the list goes from
                        // [All photos] to [All photos, B1] to [Camera, All photos, B1].
                        if (allPhotosAlbumFinal == null) {
                            val name = resourceManager.getString(R.string.file_all_photos)
                            allPhotosAlbumFinal = AlbumEntry(0, name, photoEntry)
                            photoAlbumsSorted.add(0, allPhotosAlbumFinal!!)
                        }
                        if (allMediaAlbumFinal == null) {
                            val name = resourceManager.getString(R.string.file_all_media)
                            allMediaAlbumFinal = AlbumEntry(0, name, photoEntry)
                            mediaAlbumsSorted.add(0, allMediaAlbumFinal!!)
                        }

                        allPhotosAlbumFinal!!.addPhoto(photoEntry)
                        allMediaAlbumFinal!!.addPhoto(photoEntry)

                        var albumMedia = allMediaAlbums.get(bucketId)
                        if (albumMedia == null) {
                            albumMedia = AlbumEntry(bucketId, albumName, photoEntry)

                            allMediaAlbums.put(bucketId, albumMedia)
                            // Only the first bucket found on the camera path goes to the front.
                            // Other buckets are appended in the order first met, which with the
                            // newest-first sort means by their most recent item.
                            if (cameraAlbumId == null && cameraFolder != null && path.startsWith(cameraFolder)) {
                                mediaAlbumsSorted.add(0, albumMedia)
                                cameraAlbumId = bucketId
                            } else {
                                mediaAlbumsSorted.add(albumMedia)
                            }
                        }
                        albumMedia.addPhoto(photoEntry)

                        // Builds the photo list the same way, with its own albums and its own
                        // camera id.
                        var albumPhotos = allPhotosAlbums.get(bucketId)
                        if (albumPhotos == null) {
                            albumPhotos = AlbumEntry(bucketId, albumName, photoEntry)

                            allPhotosAlbums.put(bucketId, albumPhotos)
                            if (cameraPhotoAlbumId == null && cameraFolder != null && path.startsWith(cameraFolder)) {
                                photoAlbumsSorted.add(0, albumPhotos)
                                cameraPhotoAlbumId = bucketId
                            } else {
                                photoAlbumsSorted.add(albumPhotos)
                            }
                        }
                        albumPhotos.addPhoto(photoEntry)
                    }
                }
            } catch (th: Throwable) {
                // A failure anywhere in the image scan is logged and reported. The load then goes
                // on to videos with whatever albums were built so far.
                Timber.e(th)
                FirebaseCrashlytics.getInstance().recordException(th)
            } finally {
                try {
                    cursor?.close()
                } catch (e: Exception) {
                    Timber.e(e)
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }

            try {
                // The image cursor was already closed by the finally block above, so the variable
                // can be reused for the video query.
                cursor = null

                var allVideosAlbum: AlbumEntry? = null
                val isPermissionDenied = context.applicationContext.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED &&
                        context.applicationContext.checkSelfPermission(Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED
                if (!isPermissionDenied) {
                    cursor = MediaStore.Images.Media.query(
                        context.applicationContext.contentResolver,
                        MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                        projectionVideo,
                        null,
                        null,
                        if (Build.VERSION.SDK_INT > 28) MediaStore.Images.ImageColumns.DATE_MODIFIED + " DESC" else MediaStore.Images.ImageColumns.DATE_TAKEN + " DESC"
                    )
                    if (cursor != null) {
                        val idColumn = cursor.getColumnIndex(MediaStore.Video.VideoColumns._ID)
                        val bucketIdColumn = cursor.getColumnIndex(MediaStore.Video.VideoColumns.BUCKET_ID)
                        val bucketNameColumn = cursor.getColumnIndex(MediaStore.Video.VideoColumns.BUCKET_DISPLAY_NAME)
                        val dataColumn = cursor.getColumnIndex(MediaStore.Video.VideoColumns.DATA)
                        val dateColumn = cursor.getColumnIndex(if (Build.VERSION.SDK_INT > 28) MediaStore.Images.ImageColumns.DATE_MODIFIED else MediaStore.Images.ImageColumns.DATE_TAKEN)
                        val durationColumn = cursor.getColumnIndex(MediaStore.Video.VideoColumns.DURATION)
                        val widthColumn = cursor.getColumnIndex(MediaStore.Video.VideoColumns.WIDTH)
                        val heightColumn = cursor.getColumnIndex(MediaStore.Video.VideoColumns.HEIGHT)
                        val sizeColumn = cursor.getColumnIndex(MediaStore.Video.VideoColumns.SIZE)
                        while (cursor.moveToNext()) {
                            val path = cursor.getString(dataColumn)
                            if (path.isNullOrEmpty()) {
                                continue
                            }
                            val bucketId = cursor.getInt(bucketIdColumn)
                            val albumName = cursor.getString(bucketNameColumn)

                            val photoEntry = PhotoEntry(
                                bucketId,
                                cursor.getInt(idColumn),
                                cursor.getLong(dateColumn),
                                path,
                                (cursor.getLong(durationColumn) / 1000).toInt(),
                                true,
                                cursor.getInt(widthColumn),
                                cursor.getInt(heightColumn),
                                cursor.getLong(sizeColumn)
                            )

                            if (allVideosAlbum == null) {
                                val name = resourceManager.getString(R.string.file_all_video)
                                allVideosAlbum = AlbumEntry(0, name, photoEntry)
                                allVideosAlbum.videoOnly = true
                                // The index counts "all media" and the camera album when they
                                // are in this list. With list [Camera, All media, B1], the video
                                // album goes to index 2, giving [Camera, All media, All videos, B1].
                                mediaAlbumsSorted.add(
                                    (if (allMediaAlbumFinal != null) 1 else 0) +
                                            if (cameraAlbumId != null) 1 else 0,
                                    allVideosAlbum
                                )
                            }

                            // Reached only when no image row was read. The video album was then
                            // placed at index 0, and all media now goes in front of it, giving
                            // [All media, All videos, ...]. Such a load still publishes nothing,
                            // because the all-photos album stays null.
                            if (allMediaAlbumFinal == null) {
                                val name = resourceManager.getString(R.string.file_all_media)
                                allMediaAlbumFinal = AlbumEntry(0, name, photoEntry)
                                mediaAlbumsSorted.add(0, allMediaAlbumFinal!!)
                            }

                            allVideosAlbum.addPhoto(photoEntry)
                            allMediaAlbumFinal!!.addPhoto(photoEntry)

                            // Video buckets share the media map with image buckets, so a folder
                            // holding both kinds has one media album containing both.
                            var albumMedia = allMediaAlbums.get(bucketId)
                            if (albumMedia == null) {
                                albumMedia = AlbumEntry(bucketId, albumName, photoEntry)

                                allMediaAlbums.put(bucketId, albumMedia)
                                if (cameraAlbumId == null && cameraFolder != null && path.startsWith(cameraFolder)) {
                                    mediaAlbumsSorted.add(0, albumMedia)
                                    cameraAlbumId = bucketId
                                } else {
                                    mediaAlbumsSorted.add(albumMedia)
                                }
                            }
                            albumMedia.addPhoto(photoEntry)
                        }
                    }
                }
            } catch (th: Throwable) {
                Timber.e(th)
                FirebaseCrashlytics.getInstance().recordException(th)
            } finally {
                try {
                    cursor?.close()
                } catch (e: Exception) {
                    Timber.e(e)
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }

            // Media albums mix image rows and video rows, each already sorted, so a stable
            // newest-first sort on dateTaken makes one order; equal dates keep their scan order.
            // Photo-list albums are separate objects holding images only, already newest first
            // from the query.
            for (albumEntry in mediaAlbumsSorted) {
                Collections.sort(albumEntry.photos) { o1, o2 ->
                    if (o1.dateTaken < o2.dateTaken) {
                        return@sort 1
                    }
                    if (o1.dateTaken > o2.dateTaken) {
                        return@sort -1
                    }
                    0
                }
            }

            synchronized(this) {
                // The repository lock makes publishing from competing load threads happen one at a
                // time. A load overtaken by a newer call drops its result, and so does a load that
                // found no image.
                if (generation == loadGeneration.get() && allPhotosAlbumFinal != null && allMediaAlbumFinal != null) {
                    broadcastNewPhotos(
                        guid, mediaAlbumsSorted, photoAlbumsSorted, allMediaAlbumFinal!!, allPhotosAlbumFinal!!
                    )
                }
            }
        }
        // Minimum priority keeps the scan from competing with foreground work; the thread is not
        // stored, so it can't be cancelled.
        thread.priority = Thread.MIN_PRIORITY
        thread.start()
    }

    /**
     * A pending broadcast; broadcastNewPhotos cancels it if one is set and then clears the field.
     */
    private var broadcastPhotosRunnable: Runnable? = null
    /**
     * Set by broadcastNewPhotos to the all-albums of the latest published load.
     */
    private var allPhotosAlbumEntry: AlbumEntry? = null
    private var allMediaAlbumEntry: AlbumEntry? = null
    private var allVideosAlbumEntry: AlbumEntry? = null
    private var lastChatAccount = 0
    /**
     * The debounced reload waiting on the handler, shared by both gallery observers; null when
     * none is waiting.
     */
    private var refreshGalleryRunnable: Runnable? = null

    /**
     * Reads only the most recently added row of the given collection. A row counts as a screenshot
     * when its path, display name, bucket name or title contains "screenshot" in any letter case,
     * and its size is unknown or equals the real screen size in either orientation. The date of
     * each matching row goes into ids.
     */
    private fun processMediaObserver(uri: Uri) {
        var cursor: Cursor? = null
        try {
            val screenSize = getRealScreenSize()
            // From API 26 the limit and sort order are passed as query arguments. Older versions
            // append LIMIT 1 to the sort string instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val bundle: Bundle = Bundle()
                bundle.putInt(ContentResolver.QUERY_ARG_LIMIT, 1)
                bundle.putStringArray(ContentResolver.QUERY_ARG_SORT_COLUMNS, arrayOf(MediaStore.Images.Media.DATE_ADDED))
                bundle.putInt(ContentResolver.QUERY_ARG_SORT_DIRECTION, ContentResolver.QUERY_SORT_DIRECTION_DESCENDING)
                cursor = context.applicationContext.contentResolver.query(uri, mediaProjections, bundle, null)
            } else {
                cursor = context.applicationContext.contentResolver.query(uri, mediaProjections, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC LIMIT 1")
            }

            val ids = ArrayList<Long>()

            if (cursor == null)
                return
            while (cursor.moveToNext()) {
                val path = cursor.getString(0)
                val name = cursor.getString(1)
                val bucketName = cursor.getString(2)
                val dateTaken = cursor.getLong(3)
                val title = cursor.getString(4)
                var width = cursor.getInt(5)
                var height = cursor.getInt(6)

                val screenshotDetected = listOf(path, name, bucketName, title).any { value ->
                    value?.toLowerCase()?.contains("screenshot") == true
                }

                if (screenshotDetected) {
                    try {
                        // When the store has no dimensions, a bounds-only decode reads them from
                        // the file header without loading the pixels. If that decode throws, the
                        // row counts as a match.
                        if (width == 0 || height == 0) {
                            val options = BitmapFactory.Options()
                            options.inJustDecodeBounds = true
                            BitmapFactory.decodeFile(path, options)
                            width = options.outWidth
                            height = options.outHeight
                        }
                    } catch (e: Exception) {
                        ids.add(dateTaken)
                        continue
                    }
                    // With a 1080x2400 screen, a 2400x1080 image matches as a landscape capture,
                    // while a 1080x2399 image does not.
                    if (width <= 0 || height <= 0 || (width == screenSize.x && height == screenSize.y) || (width == screenSize.y && height == screenSize.x)) {
                        ids.add(dateTaken)
                    }
                }
            }
            cursor.close()

            ids.isEmpty()
        } catch (e: Exception) {
            Timber.e(e)
        } finally {
            try {
                cursor?.close()
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Swaps in the new lists and all-albums, then pushes the all-photos album to subscribers. It
     * runs on the load's worker thread under the repository lock, so subscribers are called on
     * that thread.
     */
    private fun broadcastNewPhotos(
        guid: Int,
        mediaAlbumsSorted: ArrayList<AlbumEntry>,
        photoAlbumsSorted: ArrayList<AlbumEntry>,
        allMediaAlbumFinal: AlbumEntry,
        allPhotosAlbumFinal: AlbumEntry
    ) {
        if (broadcastPhotosRunnable != null) {
            applicationHandler.removeCallbacks(broadcastPhotosRunnable)
        }
        allMediaAlbums = mediaAlbumsSorted
        allPhotoAlbums = photoAlbumsSorted
        broadcastPhotosRunnable = null
        allPhotosAlbumEntry = allPhotosAlbumFinal
        allMediaAlbumEntry = allMediaAlbumFinal

        // Only the all-photos album is emitted; the media lists and the all-media album stay in
        // the fields.
        mediaRelay.accept(allPhotosAlbumFinal)
    }

    /**
     * A null runnable is ignored. A zero delay still posts the runnable for a later turn of the
     * main loop rather than running it inline.
     */
    private fun runOnUIThread(runnable: Runnable?, delay: Long = 0) {
        if (runnable == null) {
            return
        }
        if (delay == 0L) {
            applicationHandler.post(runnable)
        } else {
            applicationHandler.postDelayed(runnable, delay)
        }
    }

    /**
     * Full display size including system bars. If it fails, the point stays 0x0; the screenshot
     * check flags non-positive sizes anyway, so the unknown-size test is then the only one that
     * can flag a screenshot.
     */
    private fun getRealScreenSize(): Point {
        val size = Point()
        try {
            val windowManager = context.applicationContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            windowManager.defaultDisplay.getRealSize(size)
        } catch (e: Exception) {
            Timber.e(e)
        }
        return size
    }
}
