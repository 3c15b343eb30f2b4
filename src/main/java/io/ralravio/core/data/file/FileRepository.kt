/*
 * Builds the device gallery into albums, uploads files to the server, and watches for new
 * screenshots. At construction, content observers on the image and video stores schedule a gallery
 * reload on the main-thread handler. The reload runs on a low-priority thread that reads photos,
 * then videos, into album lists and sorts them. The newest completed load publishes its all-photos
 * album through a replaying relay, exposed as photoAlbumChanges. Uploads either send one multipart
 * request through the API or hand a file, optionally rotated and recompressed, to a background
 * upload service. A separate pair of image observers, started and stopped by a token-checked
 * delayed runnable, inspects each newest image for screenshot traits.
 */
package io.ralravio.core.data.file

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
import android.media.ExifInterface
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.provider.MediaStore
import android.util.SparseArray
import android.view.WindowManager
import com.jakewharton.rxrelay2.BehaviorRelay
import io.ralravio.core.data.R
import io.ralravio.core.data.media.AlbumEntry
import io.ralravio.core.data.media.PhotoEntry
import io.ralravio.core.network.entity.response.UploadedFile
import io.ralravio.core.network.fetchData
import io.ralravio.core.network.file.FileRalravioApi
import io.ralravio.core.network.host.UrlConfig
import io.ralravio.core.schedulers.SchedulersProvider
import io.ralravio.core.system.resources.ResourceManager
import io.reactivex.Observable
import io.reactivex.Single
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Collections
import java.util.UUID
import java.util.concurrent.atomic.AtomicInteger
import javax.inject.Inject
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
import okhttp3.RequestBody.Companion.asRequestBody
import timber.log.Timber

/**
 * Constructing an instance has side effects: the init block registers content observers and starts
 * the screenshot observers at once. All delayed work runs on applicationHandler, while gallery
 * loading runs on its own thread, so the cached album fields are written from that thread.
 */
class FileRepository @Inject constructor(
    private val context: Context,
    private val resourceManager: ResourceManager,
    private val fileRalravioApi: FileRalravioApi,
    private val schedulers: SchedulersProvider,
    private val globalUploadNotifier: GlobalUploadNotifier,
    private val urlConfig: UrlConfig
) {
    /**
     * RUNNABLE_DELAY is how long stopMediaObserver waits before unregistering, so a quick restart
     * can cancel it. GALLERY_DELAY_INTERVAL is the quiet period that gallery changes must leave
     * before a reload starts. Both values are in milliseconds.
     */
    companion object {
        const val TAG = "FileRepository"
        const val RUNNABLE_DELAY = 5000L
        const val GALLERY_DELAY_INTERVAL = 2000L
    }

    /**
     * Every delayed runnable in the class is posted here and removed from here, so they run on the
     * main thread. removeCallbacks only cancels what was posted to this same handler.
     */
    val applicationHandler = Handler(context.applicationContext.mainLooper)

    /**
     * processMediaObserver reads these columns by position (0 = data, 1 = name, 2 = bucket, 3 =
     * date, 4 = title, 5 = width, 6 = height), so reordering this array breaks that reader. Above
     * API 28 the date column is DATE_MODIFIED, otherwise DATE_TAKEN.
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
     * A null value means the observer is not registered. startMediaObserver registers only when
     * the field is null, and StopMediaObserverRunnable clears it after unregistering.
     */
    private var internalObserver: InternalObserver? = null
    private var externalObserver: ExternalObserver? = null
    /**
     * Both gallery observers share this field, so a change reported on either URI cancels a reload
     * already pending from the other.
     */
    private var refreshGalleryRunnable: Runnable? = null

    /**
     * Each startMediaObserver call increments this counter, and stopMediaObserver records the
     * value it saw. For example, stop records 3; a start within five seconds raises it to 4, so
     * the delayed stop sees 3 ≠ 4 and leaves the observers registered.
     */
    private var startObserverToken = 0
    private var stopMediaObserverRunnable: StopMediaObserverRunnable? = null
    private var broadcastPhotosRunnable: Runnable? = null

    /**
     * broadcastNewPhotos replaces these caches with each load's new lists; it does not merge into
     * the old ones.
     */
    private var allMediaAlbums = arrayListOf<AlbumEntry>()
    private var allPhotoAlbums = arrayListOf<AlbumEntry>()
    private var allMediaAlbumEntry: AlbumEntry? = null
    private var allPhotosAlbumEntry: AlbumEntry? = null
    private var allVideosAlbumEntry: AlbumEntry? = null

    /**
     * Each read builds a new Observable over the same relay. hide() stops callers from casting it
     * back to the relay and pushing values. Because the relay is a BehaviorRelay, a new subscriber
     * first receives the latest all-photos album, if one has been published.
     */
    val photoAlbumChanges: Observable<AlbumEntry>
        get() = mediaRelay.hide().subscribeOn(schedulers.io())

    private val mediaRelay = BehaviorRelay.create<AlbumEntry>()
    /**
     * Each load takes the next number from this counter. Only a load whose number is still the
     * latest when it finishes may publish, so results from older, slower loads are dropped.
     */
    private val loadGeneration = AtomicInteger(0)

    /**
     * Kotlin runs this block in declaration order, before projectionPhotos and projectionVideo are
     * assigned, so nothing here may start a load synchronously. Observer callbacks only post a
     * delayed runnable, so the first load always runs later.
     */
    init {
        val contentResolver = context.applicationContext.contentResolver

        // Each registration has its own try, so a failure on one URI does not stop the rest.
        // Passing true also reports changes on descendant URIs, such as single items.
        try {
            Timber.d("FileRepository GalleryObserverExternal")
            contentResolver.registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, GalleryObserverExternal())
        } catch (e: Exception) {
            Timber.e(e)
        }

        try {
            Timber.d("FileRepository GalleryObserverInternal")
            contentResolver.registerContentObserver(MediaStore.Images.Media.INTERNAL_CONTENT_URI, true, GalleryObserverInternal())
        } catch (e: Exception) {
            Timber.e(e)
        }

        try {
            Timber.d("FileRepository GalleryObserverExternal")
            contentResolver.registerContentObserver(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, true, GalleryObserverExternal())
        } catch (e: Exception) {
            Timber.e(e)
        }

        try {
            Timber.d("FileRepository GalleryObserverInternal")
            contentResolver.registerContentObserver(MediaStore.Video.Media.INTERNAL_CONTENT_URI, true, GalleryObserverInternal())
        } catch (e: Exception) {
            Timber.e(e)
        }

        startMediaObserver()
    }

    /**
     * Read by column name through getColumnIndex in the photo pass, so order here does not matter.
     * Above API 28 the date column switches to DATE_MODIFIED.
     */
    private val projectionPhotos: Array<String> = arrayOf(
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
     * The video pass reads DURATION where the photo pass reads ORIENTATION. The other columns
     * match the photo projection.
     */
    private val projectionVideo: Array<String> = arrayOf(
            MediaStore.Video.VideoColumns._ID,
            MediaStore.Video.VideoColumns.BUCKET_ID,
            MediaStore.Video.VideoColumns.BUCKET_DISPLAY_NAME,
            MediaStore.Video.VideoColumns.DATA,
            if (Build.VERSION.SDK_INT > 28) MediaStore.Video.VideoColumns.DATE_MODIFIED else MediaStore.Video.VideoColumns.DATE_TAKEN,
            MediaStore.Video.VideoColumns.DURATION,
            MediaStore.Video.VideoColumns.WIDTH,
            MediaStore.Video.VideoColumns.HEIGHT,
            MediaStore.Video.VideoColumns.SIZE
    )

    fun getExternalFilesDir(type: String?) = context.getExternalFilesDir(type)

    /**
     * Sends the whole file in one multipart request with three parts: "data" (the bytes, typed
     * multipart/form-data), "size" (file.length() in bytes, as decimal text) and "thread_id"
     * (chatId). The response goes through fetchData to become the Single.
     */
    fun uploadFile(chatId: Int, file: File): Single<UploadedFile> {
        val sqMultipart = "multipart/form-data".toMediaTypeOrNull()
        val fbody = file.asRequestBody(sqMultipart)
        val chunkData = MultipartBody.Part.createFormData("data", file.name, fbody)
        val size = MultipartBody.Part.createFormData("size", "${file.length()}")
        val chunkId = MultipartBody.Part.createFormData("thread_id", chatId.toString())
        return fileRalravioApi.uploadFile(chunkData, size, chunkId).fetchData()
    }

    /**
     * Nothing happens until the Single is subscribed. Compression and enqueueing then run on the
     * subscriber's thread. compressImage does disk and bitmap work, so this belongs on a
     * background scheduler. The result is the upload id that startUpload returns.
     */
    fun uploadMultipart(chatId: Int, inputFile: File, original: Boolean, uploadId: String?): Single<String> {
        return Single.fromCallable {
            // When original is false, the JPEG from compressImage replaces the input. The size and
            // filename parameters then describe that new file, not the input.
            val file = if (!original) {
                compressImage(inputFile)
            } else {
                inputFile
            }

            // fileHost and "upload" are joined with no separator, so fileHost must carry any slash
            // between them. A null uploadId becomes "<chatId>-<random UUID>", for example "42-…",
            // so that id still shows the chat.
            val id = MultipartUploadRequest(context, urlConfig.fileHost + "upload")
                    .setMethod("POST")
                    .setUploadID(uploadId ?: "$chatId-${UUID.randomUUID()}")
                    .addFileToUpload(file.absolutePath, "data", file.name)
                    .addParameter("size", "${file.length()}")
                    .addParameter("chat_id", "$chatId")
                    .addParameter("filename", file.name)
                    .addHeader("multipart", "true")
                    .setNotificationConfig { _, notificationId ->
                        UploadNotificationConfig(
                                notificationChannelId = context.getString(io.ralravio.core.common.R.string.upload_channel_id),
                                isRingToneEnabled = false,
                                progress = UploadNotificationStatusConfig(
                                        title = context.getString(R.string.upload_channel_title),
                                        message = context.resources.getString(R.string.upload_at) + " " + Placeholder.UploadRate + " (" + Placeholder.Progress + ")",
                                        actions = arrayListOf(
                                                UploadNotificationAction(
                                                        android.R.drawable.ic_menu_close_clear_cancel,
                                                        context.getString(R.string.upload_cancel),
                                                        context.getCancelUploadIntent(notificationId)
                                                )
                                        )
                                ),
                                success = UploadNotificationStatusConfig(
                                        title = context.getString(R.string.upload_channel_title),
                                        message = context.getString(R.string.upload_time) + " " + Placeholder.ElapsedTime,
                                        autoClear = true
                                ),
                                error = UploadNotificationStatusConfig(
                                        title = context.getString(R.string.upload_channel_title),
                                        message = context.getString(R.string.upload_error),
                                        autoClear = true
                                ),
                                cancelled = UploadNotificationStatusConfig(
                                        title = context.getString(R.string.upload_channel_title),
                                        message = context.getString(R.string.upload_cancelled),
                                        autoClear = true
                                )
                        )
                    }
                    .setMaxRetries(2)
                    .startUpload()

            // Reports the new upload to globalUploadNotifier right after enqueueing. It uses zero
            // byte counts and the same id, so listeners can track it before the service sends its
            // first progress event.
            globalUploadNotifier.onProgress(
                UploadInfo(
                    uploadId = id,
                    startTime = System.currentTimeMillis(),
                    uploadedBytes = 0,
                    totalBytes = 0,
                    files = arrayListOf(UploadFile(file.path).apply {
                        setRemoteFileName(file.name)
                    })
                ))

            id
        }
    }

    /**
     * Same pipeline as uploadMultipart, but it sends no upload id, so the library assigns one. The
     * target is avatar/user/<userId>, with no chat_id parameter.
     */
    fun uploadAvatarMultipart(inputFile: File, userId: Int, original: Boolean): Single<String> {
        return Single.fromCallable {
            val file = if (!original) {
                compressImage(inputFile)
            } else {
                inputFile
            }

            val id = MultipartUploadRequest(context, urlConfig.fileHost + "avatar/user/${userId}")
                    .setMethod("POST")
                    .addFileToUpload(file.absolutePath, "data", file.name)
                    .addParameter("size", "${file.length()}")
                    .addParameter("filename", file.name)
                    .addHeader("multipart", "true")
                    .setNotificationConfig { _, notificationId ->
                        UploadNotificationConfig(
                                notificationChannelId = context.getString(io.ralravio.core.common.R.string.upload_channel_id),
                                isRingToneEnabled = false,
                                progress = UploadNotificationStatusConfig(
                                        title = context.getString(R.string.upload_channel_title),
                                        message = context.resources.getString(R.string.upload_at) + " " + Placeholder.UploadRate + " (" + Placeholder.Progress + ")",
                                        actions = arrayListOf(
                                                UploadNotificationAction(
                                                        android.R.drawable.ic_menu_close_clear_cancel,
                                                        context.getString(R.string.upload_cancel),
                                                        context.getCancelUploadIntent(notificationId)
                                                )
                                        )
                                ),
                                success = UploadNotificationStatusConfig(
                                        title = context.getString(R.string.upload_channel_title),
                                        message = context.getString(R.string.upload_time) + " " + Placeholder.ElapsedTime,
                                        autoClear = true
                                ),
                                error = UploadNotificationStatusConfig(
                                        title = context.getString(R.string.upload_channel_title),
                                        message = context.getString(R.string.upload_error),
                                        autoClear = true
                                ),
                                cancelled = UploadNotificationStatusConfig(
                                        title = context.getString(R.string.upload_channel_title),
                                        message = context.getString(R.string.upload_cancelled),
                                        autoClear = true
                                )
                        )
                    }
                    .setMaxRetries(2)
                    .startUpload()

            globalUploadNotifier.onProgress(
                UploadInfo(
                    uploadId = id,
                    startTime = System.currentTimeMillis(),
                    uploadedBytes = 0,
                    totalBytes = 0,
                    files = arrayListOf(UploadFile(file.path).apply {
                        setRemoteFileName(file.name)
                    })
                ))

            id
        }
    }

    /**
     * Rotates the image to match its EXIF orientation and re-encodes it as JPEG at the given
     * quality (0–100) in <external files dir>/compressed/. It returns the input file unchanged
     * when the image cannot be decoded. File creation and writing can throw IOException.
     */
    @Throws(IOException::class)
    fun compressImage(file: File, quality: Int = 80): File {
        // The matrix stays null if reading EXIF throws, and createBitmap then copies the pixels
        // unrotated. Orientation values other than 90, 180 and 270, such as the mirrored ones,
        // leave an identity matrix.
        var matrix: Matrix? = null

        try {
            val exif = ExifInterface(file.absolutePath)
            val orientation: Int = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL)

            matrix = Matrix()

            when (orientation) {
                ExifInterface.ORIENTATION_ROTATE_90 -> {
                    matrix.postRotate(90f)
                }
                ExifInterface.ORIENTATION_ROTATE_180 -> {
                    matrix.postRotate(180f)
                }
                ExifInterface.ORIENTATION_ROTATE_270 -> {
                    matrix.postRotate(270f)
                }
            }
        } catch (t: Throwable) {
        }

        // decodeFile returns null for data it cannot read as an image, so non-image files pass
        // through uploads as they are.
        val bitmap = BitmapFactory.decodeFile(file.path) ?: return file

        // createBitmap can return the very same bitmap when no transform changes it. Recycling it
        // in that case would destroy the bitmap still needed for compress, hence the identity
        // check.
        val newBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)

        if (bitmap != newBitmap) {
            bitmap.recycle()
        }

        val dir = File(context.getExternalFilesDir(null).toString() + "/compressed/")

        if (!dir.exists()) {
            dir.mkdirs()
        }

        // A millisecond prefix keeps repeated compressions of one file from colliding, for example
        // "<millis>_photo.jpg".
        val newFile = File(dir, System.currentTimeMillis().toString() + "_" + file.name)
        newFile.createNewFile()

        val outputStream = FileOutputStream(newFile)
        newBitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream)
        newBitmap.recycle()
        outputStream.close()

        return newFile
    }

    /**
     * Cancels any pending delayed stop before raising the token, so a stop that is already
     * scheduled cannot remove observers that are about to be reused. Each observer is registered
     * only if its field is null, which keeps repeated calls from adding duplicates.
     */
    fun startMediaObserver() {
        stopMediaObserverRunnable?.also {
            applicationHandler.removeCallbacks(it)
        }
        startObserverToken++
        try {
            if (externalObserver == null) {
                // false limits notifications to the collection URI itself, unlike the gallery
                // observers registered in init.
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
     * Unregistering is deferred by RUNNABLE_DELAY and tied to the current token. A start during
     * that window therefore makes the stop a no-op, as well as removing it from the handler.
     */
    fun stopMediaObserver() {
        if (stopMediaObserverRunnable == null) {
            stopMediaObserverRunnable = StopMediaObserverRunnable()
        }
        stopMediaObserverRunnable?.currentObserverToken = startObserverToken
        stopMediaObserverRunnable?.also {
            applicationHandler.postDelayed(it, RUNNABLE_DELAY)
        }
    }

    /**
     * Runs on the main thread from applicationHandler. Each observer is cleared only after it
     * unregisters, so a failed unregister leaves the field set and startMediaObserver will not add
     * a second one.
     */
    private inner class StopMediaObserverRunnable : Runnable {
        var currentObserverToken = 0

        override fun run() {
            if (currentObserverToken == startObserverToken) {
                try {
                    internalObserver?.also {
                        context.applicationContext.contentResolver.unregisterContentObserver(it)
                        internalObserver = null
                    }
                } catch (e: Exception) {
                    Timber.e(e)
                }

                try {
                    externalObserver?.also {
                        context.applicationContext.contentResolver.unregisterContentObserver(it)
                        externalObserver = null
                    }
                } catch (e: Exception) {
                    Timber.e(e)
                }
            }
        }
    }

    /**
     * With a null handler, onChange is delivered on the thread that reports the change, not the
     * main thread. The query in processMediaObserver therefore runs off the main thread.
     */
    private inner class ExternalObserver : ContentObserver(null) {
        override fun onChange(selfChange: Boolean) {
            super.onChange(selfChange)
            processMediaObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        }
    }

    private inner class InternalObserver : ContentObserver(null) {
        override fun onChange(selfChange: Boolean) {
            super.onChange(selfChange)
            processMediaObserver(MediaStore.Images.Media.INTERNAL_CONTENT_URI)
        }
    }

    /**
     * Debounces gallery reloads: every change cancels the pending reload and schedules a new one
     * GALLERY_DELAY_INTERVAL later. For example, changes at 0, 0.5 and 1.0 s produce a single load
     * at about 3.0 s.
     */
    private inner class GalleryObserverExternal : ContentObserver(null) {
        override fun onChange(selfChange: Boolean) {
            super.onChange(selfChange)
            refreshGalleryRunnable?.also {
                applicationHandler.removeCallbacks(it)
            }
            // The runnable clears the shared field before loading, so a change arriving during the
            // load schedules a fresh reload instead of removing a finished one.
            refreshGalleryRunnable = Runnable {
                Timber.d("GalleryObserverExternal onChange")
                refreshGalleryRunnable = null
                loadGalleryPhotosAlbums(0)
            }
            runOnUIThread(refreshGalleryRunnable, GALLERY_DELAY_INTERVAL)
        }
    }

    /**
     * Same debounce as GalleryObserverExternal, sharing the same pending runnable, so changes on
     * internal and external URIs collapse into one reload.
     */
    private inner class GalleryObserverInternal : ContentObserver(null) {
        override fun onChange(selfChange: Boolean) {
            super.onChange(selfChange)
            refreshGalleryRunnable?.also {
                applicationHandler.removeCallbacks(it)
            }
            refreshGalleryRunnable = Runnable {
                refreshGalleryRunnable = null
                loadGalleryPhotosAlbums(0)
            }
            runOnUIThread(refreshGalleryRunnable, GALLERY_DELAY_INTERVAL)
        }
    }

    /**
     * Takes a generation number on the calling thread, then builds everything on a new
     * minimum-priority thread. Photos are read first, then videos. Each photo goes to both the
     * media and photo album sets; each video goes to the media set only. Album lists are local
     * until broadcastNewPhotos swaps them into the fields.
     */
    fun loadGalleryPhotosAlbums(guid: Int) {
        val generation = loadGeneration.incrementAndGet()
        val thread = Thread(Runnable {
            val mediaAlbumsSorted = arrayListOf<AlbumEntry>()
            val photoAlbumsSorted = arrayListOf<AlbumEntry>()
            val mediaBucketsMap = SparseArray<AlbumEntry>()
            val photoBucketsMap = SparseArray<AlbumEntry>()
            var cursor: Cursor? = null
            var mediaCameraAlbumId: Int? = null
            var photosCameraAlbumId: Int? = null
            var allMediaAlbumFinal: AlbumEntry? = null
            var allPhotosAlbumFinal: AlbumEntry? = null
            var allVideosAlbum: AlbumEntry? = null
            // The trailing slash keeps the prefix test from matching sibling folders whose names
            // only start with "Camera". A failure here leaves null, which turns off camera-album
            // placement.
            val cameraFolder: String? = try {
                File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera").absolutePath + "/"
            } catch (e: Exception) {
                Timber.e(e)
                null
            }
            val contentResolver = context.applicationContext.contentResolver

            //photos
            try {
                // The query runs if either READ_EXTERNAL_STORAGE or READ_MEDIA_IMAGES is granted.
                // With both denied, the cursor stays null and the photo pass adds nothing.
                val selfPermissions = context.applicationContext.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                val selfPermissionsMedia = context.applicationContext.checkSelfPermission(Manifest.permission.READ_MEDIA_IMAGES)

                if (selfPermissions == PackageManager.PERMISSION_DENIED && selfPermissionsMedia == PackageManager.PERMISSION_DENIED) {
                    cursor = null
                } else {
                    // Sorted newest first, so the first usable row supplies the cover for the
                    // all-photos and all-media albums created from it.
                    cursor = MediaStore.Images.Media.query(
                        contentResolver,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        projectionPhotos,
                        null,
                        null,
                        (if (Build.VERSION.SDK_INT > 28) MediaStore.Images.ImageColumns.DATE_MODIFIED else MediaStore.Images.ImageColumns.DATE_TAKEN) + " DESC"
                    )
                }

                if (cursor != null) {
                    val imageIdColumn = cursor.getColumnIndex(MediaStore.Images.Media._ID)
                    val bucketIdColumn = cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_ID)
                    val bucketNameColumn = cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME)
                    val dataColumn = cursor.getColumnIndex(MediaStore.Images.Media.DATA)
                    val dateColumn = cursor.getColumnIndex(if (Build.VERSION.SDK_INT > 28) MediaStore.Images.ImageColumns.DATE_MODIFIED else MediaStore.Images.ImageColumns.DATE_TAKEN)
                    val orientationColumn = cursor.getColumnIndex(MediaStore.Images.Media.ORIENTATION)
                    val widthColumn = cursor.getColumnIndex(MediaStore.Images.Media.WIDTH)
                    val heightColumn = cursor.getColumnIndex(MediaStore.Images.Media.HEIGHT)
                    val sizeColumn = cursor.getColumnIndex(MediaStore.Images.Media.SIZE)

                    while (cursor.moveToNext()) {
                        val path = cursor.getString(dataColumn)
                        // Rows without a file path are skipped, so they neither create albums nor
                        // count toward them.
                        if (path.isNullOrEmpty()) {
                            continue
                        }

                        val imageId = cursor.getInt(imageIdColumn)
                        val bucketId = cursor.getInt(bucketIdColumn)
                        val bucketName = cursor.getString(bucketNameColumn)
                        val dateTaken = cursor.getLong(dateColumn)
                        val orientation = cursor.getInt(orientationColumn)
                        val width = cursor.getInt(widthColumn)
                        val height = cursor.getInt(heightColumn)
                        val size = cursor.getLong(sizeColumn)

                        val photoEntry = PhotoEntry(bucketId, imageId, dateTaken, path, orientation, false, width, height, size)

                        // Both "all" albums use bucket id 0 and go in at index 0 when their first
                        // photo arrives, ahead of any bucket albums added later.
                        if (allPhotosAlbumFinal == null) {
                            allPhotosAlbumFinal = AlbumEntry(0, resourceManager.getString(R.string.file_all_photos), photoEntry)
                            photoAlbumsSorted.add(0, allPhotosAlbumFinal)
                        }

                        if (allMediaAlbumFinal == null) {
                            allMediaAlbumFinal = AlbumEntry(0, resourceManager.getString(R.string.file_all_media), photoEntry)
                            mediaAlbumsSorted.add(0, allMediaAlbumFinal)
                        }

                        allPhotosAlbumFinal.addPhoto(photoEntry)
                        allMediaAlbumFinal.addPhoto(photoEntry)

                        // The media and photo sets keep separate AlbumEntry objects per bucket.
                        // Videos added later to a media album therefore never appear in the
                        // matching photo album.
                        var albumEntry = mediaBucketsMap.get(bucketId)
                        if (albumEntry == null) {
                            albumEntry = AlbumEntry(bucketId, bucketName, photoEntry)
                            mediaBucketsMap.put(bucketId, albumEntry)
                            // The camera test runs only when a bucket is first seen, using that
                            // bucket's newest path. The first match goes in at index 0, even ahead
                            // of the all-media album. For example, a Screenshots row then a Camera
                            // row gives [Camera, All media, Screenshots].
                            if (mediaCameraAlbumId == null && cameraFolder != null && path != null && path.startsWith(cameraFolder)) {
                                mediaAlbumsSorted.add(0, albumEntry)
                                mediaCameraAlbumId = bucketId
                            } else {
                                mediaAlbumsSorted.add(albumEntry)
                            }
                        }
                        albumEntry.addPhoto(photoEntry)

                        var albumEntry2 = photoBucketsMap.get(bucketId)
                        if (albumEntry2 == null) {
                            albumEntry2 = AlbumEntry(bucketId, bucketName, photoEntry)
                            photoBucketsMap.put(bucketId, albumEntry2)
                            if (photosCameraAlbumId == null && cameraFolder != null && path != null && path.startsWith(cameraFolder)) {
                                photoAlbumsSorted.add(0, albumEntry2)
                                photosCameraAlbumId = bucketId
                            } else {
                                photoAlbumsSorted.add(albumEntry2)
                            }
                        }
                        albumEntry2.addPhoto(photoEntry)
                    }
                }
            } catch (e: Throwable) {
                Timber.e(e)
            }
            // The cursor is closed here before the same variable is reused for the video query.
            cursor?.also {
                try {
                    it.close()
                } catch (e: Exception) {
                    Timber.e(e)
                }
            }

            //video
            try {
                // The video pass applies the same permission rule as the photo pass, checking the
                // same two permissions.
                val selfPermissions = context.applicationContext.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                val selfPermissionsMedia = context.applicationContext.checkSelfPermission(Manifest.permission.READ_MEDIA_IMAGES)

                if (selfPermissions == PackageManager.PERMISSION_DENIED && selfPermissionsMedia == PackageManager.PERMISSION_DENIED) {
                    cursor = null
                } else {
                    cursor = MediaStore.Images.Media.query(
                        context.applicationContext.contentResolver,
                        MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                        projectionVideo, null, null,
                        (if (Build.VERSION.SDK_INT > 28) MediaStore.Video.VideoColumns.DATE_MODIFIED else MediaStore.Video.VideoColumns.DATE_TAKEN) + " DESC"
                    )
                }

                if (cursor != null) {
                    val imageIdColumn = cursor.getColumnIndex(MediaStore.Video.Media._ID)
                    val bucketIdColumn = cursor.getColumnIndex(MediaStore.Video.Media.BUCKET_ID)
                    val bucketNameColumn = cursor.getColumnIndex(MediaStore.Video.Media.BUCKET_DISPLAY_NAME)
                    val dataColumn = cursor.getColumnIndex(MediaStore.Video.Media.DATA)
                    val dateColumn = cursor.getColumnIndex(if (Build.VERSION.SDK_INT > 28) MediaStore.Video.VideoColumns.DATE_MODIFIED else MediaStore.Video.VideoColumns.DATE_TAKEN)
                    val durationColumn = cursor.getColumnIndex(MediaStore.Video.Media.DURATION)
                    val widthColumn = cursor.getColumnIndex(MediaStore.Video.Media.WIDTH)
                    val heightColumn = cursor.getColumnIndex(MediaStore.Video.Media.HEIGHT)
                    val sizeColumn = cursor.getColumnIndex(MediaStore.Video.Media.SIZE)

                    while (cursor.moveToNext()) {
                        val path = cursor.getString(dataColumn)
                        if (path.isNullOrEmpty()) {
                            continue
                        }
                        val imageId = cursor.getInt(imageIdColumn)
                        val bucketId = cursor.getInt(bucketIdColumn)
                        val bucketName = cursor.getString(bucketNameColumn)
                        val dateTaken = cursor.getLong(dateColumn)
                        val duration = cursor.getLong(durationColumn)
                        val width = cursor.getInt(widthColumn)
                        val height = cursor.getInt(heightColumn)
                        val size = cursor.getLong(sizeColumn)

                        // The duration is converted from milliseconds to whole seconds and passed
                        // in the position the photo pass uses for orientation. The true flag marks
                        // the entry as a video. For example, 90500 ms becomes 90.
                        val photoEntry = PhotoEntry(bucketId, imageId, dateTaken, path, (duration / 1000).toInt(), true, width, height, size)

                        if (allVideosAlbum == null) {
                            allVideosAlbum = AlbumEntry(0, resourceManager.getString(R.string.file_all_video), photoEntry)
                            allVideosAlbum.videoOnly = true
                            // Puts the all-videos album just after the all-media album if it
                            // already exists, counting the camera album that sits before it. With
                            // photos read, it goes in at index 1, or 2 after a camera album. With no
                            // photos read, it goes in at 0, and the all-media album added below
                            // at 0 then pushes it to 1.
                            mediaAlbumsSorted.add((if (allMediaAlbumFinal == null) 0 else 1) + (if (mediaCameraAlbumId == null) 0 else 1), allVideosAlbum)
                        }

                        if (allMediaAlbumFinal == null) {
                            allMediaAlbumFinal = AlbumEntry(0, resourceManager.getString(R.string.file_all_media), photoEntry)
                            mediaAlbumsSorted.add(0, allMediaAlbumFinal)
                        }

                        allVideosAlbum.addPhoto(photoEntry)
                        allMediaAlbumFinal.addPhoto(photoEntry)

                        // A bucket that already holds photos reuses the media album from the photo
                        // pass, so its videos join that album, and the cover stays the photo's.
                        var albumEntry = mediaBucketsMap.get(bucketId)
                        if (albumEntry == null) {
                            albumEntry = AlbumEntry(bucketId, bucketName, photoEntry)
                            mediaBucketsMap.put(bucketId, albumEntry)
                            // A video bucket can become the camera album only if the photo pass
                            // found none.
                            if (mediaCameraAlbumId == null && cameraFolder != null && path != null && path.startsWith(cameraFolder)) {
                                mediaAlbumsSorted.add(0, albumEntry)
                                mediaCameraAlbumId = bucketId
                            } else {
                                mediaAlbumsSorted.add(albumEntry)
                            }
                        }
                        albumEntry.addPhoto(photoEntry)
                    }
                }
            } catch (e: Throwable) {
                Timber.e(e)
            }

            cursor?.also {
                try {
                    it.close()
                } catch (e: Exception) {
                    Timber.e(e)
                }
            }

            // newest entries first
            for (album in mediaAlbumsSorted) {
                Collections.sort(album.photos) { first, second ->
                    if (first.dateTaken < second.dateTaken) {
                        1
                    } else if (first.dateTaken > second.dateTaken) {
                        -1
                    } else {
                        0
                    }
                }
            }

            // Inside the lambda, this is the repository, so concurrent loads publish one at a
            // time. A load is dropped if a newer one has started, for example load 1 finishing
            // after load 2 began. It is also dropped if no photo was read, even when videos were.
            synchronized(this) {
                if (generation == loadGeneration.get() && allPhotosAlbumFinal != null && allMediaAlbumFinal != null) {
                    broadcastNewPhotos(guid, mediaAlbumsSorted, photoAlbumsSorted, allMediaAlbumFinal, allPhotosAlbumFinal)
                }
            }
        })
        // Minimum priority keeps the scan from competing with the UI. Every call starts a new
        // thread, and the debounce in the gallery observers is what limits how many run.
        thread.priority = Thread.MIN_PRIORITY
        thread.start()
    }

    /**
     * Runs on the loader thread while holding the repository lock. It swaps the cached lists and
     * "all" entries, then emits the all-photos album. The relay stores it, so later subscribers to
     * photoAlbumChanges also receive it.
     */
    private fun broadcastNewPhotos(guid: Int, mediaAlbumsSorted: ArrayList<AlbumEntry>, photoAlbumsSorted: ArrayList<AlbumEntry>, allMediaAlbumFinal: AlbumEntry, allPhotosAlbumFinal: AlbumEntry) {
        broadcastPhotosRunnable?.also {
            applicationHandler.removeCallbacks(it)
        }
        allMediaAlbums = mediaAlbumsSorted
        allPhotoAlbums = photoAlbumsSorted
        broadcastPhotosRunnable = null
        allPhotosAlbumEntry = allPhotosAlbumFinal
        allMediaAlbumEntry = allMediaAlbumFinal
        mediaRelay.accept(allPhotosAlbumFinal)
    }

    /**
     * A null runnable is ignored. A delay of 0 posts for the next main-loop pass; any other value
     * posts after that many milliseconds.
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

    // Looks at the latest added image and collects its date if it looks like a screenshot
    private fun processMediaObserver(uri: Uri) {
        var cursor: Cursor? = null
        try {
            // Read once per change so the image can be compared against the screen in both
            // portrait and landscape orientation.
            val screenSize = getRealScreenSize()
            // From API 26, the limit and sort are passed as query arguments. Older versions append
            // "LIMIT 1" to the sort string, so both paths return at most the newest added row.
            if (Build.VERSION.SDK_INT >= 26) {
                val mutableBundle = Bundle()
                mutableBundle.putInt(ContentResolver.QUERY_ARG_LIMIT, 1)
                mutableBundle.putStringArray(ContentResolver.QUERY_ARG_SORT_COLUMNS, arrayOf(MediaStore.Files.FileColumns.DATE_ADDED))
                mutableBundle.putInt(ContentResolver.QUERY_ARG_SORT_DIRECTION, ContentResolver.QUERY_SORT_DIRECTION_DESCENDING)
                cursor = context.applicationContext.contentResolver.query(uri, mediaProjections, mutableBundle, null)
            } else {
                cursor = context.applicationContext.contentResolver.query(uri, mediaProjections, null, null, "date_added DESC LIMIT 1")
            }

            if (cursor == null) {
                return
            }

            val foundScreenshots = mutableListOf<Long>()
            while (cursor.moveToNext()) {
                // Reads by index in mediaProjections order. Column 3 is DATE_MODIFIED or
                // DATE_TAKEN depending on the API level, not the DATE_ADDED used for sorting.
                val data = cursor.getString(0)
                val name = cursor.getString(1)
                val album = cursor.getString(2)
                val date = cursor.getLong(3)
                val title = cursor.getString(4)
                var width = cursor.getInt(5)
                var height = cursor.getInt(6)

                // A case-insensitive "screenshot" in the path, display name, bucket name or title
                // marks the row as a candidate. A null field simply does not match.
                if (data?.lowercase()?.contains("screenshot") == true || name?.lowercase()?.contains("screenshot") == true
                        || album?.lowercase()?.contains("screenshot") == true || title?.lowercase()?.contains("screenshot") == true) {
                    // Zero means the store has no dimensions for the row. Bounds-only decoding
                    // reads the image header without loading pixels. If that throws, the row is
                    // still recorded and processing moves on.
                    if (width == 0 || height == 0) {
                        try {
                            val opts = BitmapFactory.Options()
                            opts.inJustDecodeBounds = true
                            BitmapFactory.decodeFile(data, opts)
                            width = opts.outWidth
                            height = opts.outHeight
                        } catch (e: Exception) {
                            foundScreenshots.add(date)
                            continue
                        }
                    }

                    // A candidate counts when its size is non-positive, or when it matches the
                    // screen in either orientation. With a 1080×2400 screen, a 2400×1080 image
                    // matches, but a 1080×1920 image does not. && binds tighter than ||, so each
                    // pair is tested as a unit.
                    if (width <= 0 || height <= 0 || width == screenSize.x && height == screenSize.y || width == screenSize.y && height == screenSize.x) {
                        foundScreenshots.add(date)
                    }
                }
            }
        } catch (e: Exception) {
            Timber.e(e)
        } finally {
            // Errors from close are ignored, so they cannot hide an earlier exception or escape
            // the observer callback.
            if (cursor != null) {
                try {
                    cursor.close()
                } catch (e: Exception) {
                }
            }
        }
    }

    /**
     * getRealSize includes system decoration areas, so it matches full-screen captures. If the
     * lookup fails, the Point stays 0×0, and then only candidates with non-positive sizes are
     * recorded.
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
