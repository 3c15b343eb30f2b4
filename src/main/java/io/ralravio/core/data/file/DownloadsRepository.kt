/*
 * Downloads post files through the system DownloadManager into the app's external files directory,
 * then copies them to the public Downloads or Pictures collection if asked. An in-memory map from
 * guid to FileLocalLink mirrors the database and is refreshed from a Flowable subscribed at
 * construction. Every status check (exists, running, bytes loaded, cancel) resolves the download
 * id through that map. downloadTo records a link row before polling DownloadManager once a second,
 * and copies the file only after a successful status. Files saved below Android Q go to public
 * directories and get numbered names when a name is taken.
 */
package io.ralravio.core.data.file

import android.app.DownloadManager
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import com.franmontiel.persistentcookiejar.PersistentCookieJar
import io.ralravio.core.data.R
import io.ralravio.core.data.items.FileItem
import io.ralravio.core.data.mappers.FileLocalLinkMapper
import io.ralravio.core.data.url.UrlRepository
import io.ralravio.core.model.post.FileLocalLink
import io.ralravio.core.model.post.RalravioFile
import io.ralravio.core.schedulers.SchedulersProvider
import io.ralravio.core.storage.database.LocalFileRepository
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import java.io.File
import java.io.FileInputStream
import java.io.OutputStream
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import timber.log.Timber

class DownloadsRepository @Inject constructor(
    private val context: Context,
    private val localFileRepository: LocalFileRepository,
    private val schedulers: SchedulersProvider,
    private val fileLocalLinkMapper: FileLocalLinkMapper,
    private val persistentCookieJar: PersistentCookieJar,
    private val urlRepository: UrlRepository,
    private val fileRepository: FileRepository,
) {
    /**
     * Kept so that a repeated observeFileLocalLinks call disposes the previous subscription before
     * starting a new one.
     */
    private var fileLocalLinksDisposable: Disposable? = null
    /**
     * Volatile because the whole map is swapped on the io scheduler while readers on other threads
     * look it up. Readers always see a complete snapshot and never a map being filled.
     */
    @Volatile
    private var fileLocalLinks: Map<String, FileLocalLink> = ConcurrentHashMap()
    /**
     * Resolved once per repository and used for enqueue, query and remove.
     */
    private val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager

    init {
        // Starts filling the map at construction. Until the first database emission arrives, every
        // lookup finds no link, so isFileExist and isDownloadRunning return false.
        observeFileLocalLinks()
    }

    /**
     * INTERNAL_STORAGE leaves the file only in the app's external files directory. The other two
     * values also copy it into a shared MediaStore collection.
     */
    enum class SaveLocation {
        GALLERY,
        DOWNLOADS,
        INTERNAL_STORAGE
    }

    private fun observeFileLocalLinks() {
        fileLocalLinksDisposable?.dispose()
        fileLocalLinksDisposable = getFileLocalLinksFlowable().subscribe(
            { fileLocalLinkList ->
                fileLocalLinks = fileLocalLinkList.associateBy { it.guid }
            },
            { Timber.e(it) }
        )
    }

    fun isFileExist(ralravioFile: RalravioFile): Boolean {
        val fileLocalLink = fileLocalLinks[ralravioFile.guid] ?: return false
        // A file counts as present only if its link exists, the path is on disk, and
        // DownloadManager does not report it as still running.
        return File(fileLocalLink.localPath).exists() && !isDownloadRunning(ralravioFile)
    }

    private fun getFileLocalLink(ralravioFile: RalravioFile) = fileLocalLinks[ralravioFile.guid]

    fun downloadTo(ralravioFile: RalravioFile, location: SaveLocation): Single<File> {
        val fileLocalLink = getFileLocalLink(ralravioFile)
        val file = getAndroidFile(ralravioFile)
        val fileExist = file.exists()
        // True when the file is absent or still being written. The first branch therefore needs a
        // file that is on disk and idle.
        val isDownloadedFile = !fileExist || isDownloadRunning(ralravioFile)
        val isWaiterDownload = fileLocalLink != null && isDownloadRunning(ralravioFile)

        when {
            fileExist && !isDownloadedFile -> {
                return saveToLocationSingle(ralravioFile, location).map { file }
            }

            // A running download with a known link is awaited rather than enqueued again. The id
            // is read inside defer so that the map is checked at subscription time.
            isWaiterDownload -> {
                return Single.defer {
                    observeDownloadStatus(getFileLocalLink(ralravioFile)?.downloadId ?: 0L)
                        .filter { it.second == DownloadManager.STATUS_SUCCESSFUL }
                        .firstOrError()
                }
                    .flatMap {
                        saveToLocationSingle(ralravioFile, location)
                    }.map { file }
            }

            else -> {
                val uri = Uri.parse(getRalravioFileRemoteUrl(ralravioFile))
                // The cookies for the URL go in as a header, because DownloadManager fetches the
                // file outside the app's HTTP client.
                val request = DownloadManager.Request(uri)
                    .addRequestHeader(COOKIE_NAME, getCookieString(ralravioFile))
                    .setDestinationUri(Uri.fromFile(file))
                    .setTitle(ralravioFile.name)
                    .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                    .setMimeType(
                        MimeTypeMap.getSingleton()
                            .getMimeTypeFromExtension(file.extension)
                    )
                    .setAllowedOverMetered(true)
                val id = downloadManager.enqueue(request)
                // The link row is written before polling starts, so that after the Flowable
                // refreshes the map, cancelDownload, isDownloadRunning and getBytesLoaded can find
                // this id.
                return insertFileLocalLink(
                    FileLocalLink(
                        ralravioFile.guid,
                        ralravioFile.name,
                        file.path,
                        id
                    )
                )
                    .flatMap {
                        // interval emits on RxJava's computation scheduler, so the copy to the
                        // public location also runs there.
                        observeDownloadStatus(id)
                            .filter { it.second == DownloadManager.STATUS_SUCCESSFUL }
                            .lastOrError()
                    }
                    .flatMap {
                        saveToLocationSingle(ralravioFile, location)
                    }.map { file }
            }
        }
    }

    // Polls the download every second until it succeeds or fails
    private fun observeDownloadStatus(downloadId: Long): Observable<Pair<Long, Int>> {
        return Observable
            .interval(1, TimeUnit.SECONDS)
            .map {
                val query = DownloadManager.Query().setFilterById(downloadId)
                // Starts as FAILED, so a null cursor or an empty row ends polling on the first
                // tick.
                var status = DownloadManager.STATUS_FAILED
                downloadManager.query(query)?.use { cursor ->
                    if (cursor.moveToFirst()) {
                        // A missing status column is also treated as FAILED.
                        status = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)
                            .takeIf { it >= 0 }
                            ?.let { cursor.getInt(it) }
                            ?: DownloadManager.STATUS_FAILED
                        val reason = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_REASON))
                        Timber.tag(LOG_TAG).d("Download failed with reason: $reason")
                    } else {
                        Timber.tag(LOG_TAG).w("Download status: cursor empty for id $downloadId")
                    }
                }
                downloadId to status
            }
            .takeUntil {
                // takeUntil emits the terminal item before completing, so downstream filters can
                // still see a SUCCESSFUL status.
                it.second == DownloadManager.STATUS_SUCCESSFUL ||
                        it.second == DownloadManager.STATUS_FAILED
            }
    }

    private fun saveToLocationSingle(ralravioFile: RalravioFile, location: SaveLocation): Single<Unit> =
        when (location) {
            SaveLocation.GALLERY -> saveToGallerySingle(ralravioFile)
            SaveLocation.DOWNLOADS -> saveToDownloadSingle(ralravioFile)
            SaveLocation.INTERNAL_STORAGE -> Single.just(Unit)
        }


    private fun saveToGallerySingle(ralravioFile: RalravioFile): Single<Unit> = Single.fromCallable {
        saveToGallery(getAndroidFile(ralravioFile), ralravioFile.name)
    }

    private fun saveToDownloadSingle(ralravioFile: RalravioFile): Single<Unit> = Single.fromCallable {
        saveToDownloads(getAndroidFile(ralravioFile), ralravioFile.name)
    }

    fun getAndroidFile(ralravioFile: RalravioFile): File =
        File(context.getExternalFilesDir(null), ralravioFile.fileStorageName)

    private fun getCookieString(file: RalravioFile): String {
        // Produces "name=value;" pairs, for example cookies a=1 and b=2 give "a=1;b=2;". An
        // unparsable URL or no stored cookies gives an empty string.
        val url = getRalravioFileRemoteUrl(file).toHttpUrlOrNull()
        val cookieString = StringBuilder()

        if (url != null) {
            persistentCookieJar.loadForRequest(url).forEach { cookie ->
                cookieString.append(cookie.name).append("=").append(cookie.value).append(";")
            }
        }

        return cookieString.toString()
    }

    private fun getRalravioFileRemoteUrl(file: RalravioFile): String {
        // Passes the current time in milliseconds on each call.
        return urlRepository.getImageUrl(file, System.currentTimeMillis()).rawUrl
    }

    fun cancelDownload(file: RalravioFile) {
        // Removes the download from DownloadManager only. The database link row and the map entry
        // stay in place.
        getFileLocalLink(file)?.let { downloadManager.remove(it.downloadId) }
    }

    fun isDownloadRunning(ralravioFile: RalravioFile): Boolean {
        fileLocalLinks[ralravioFile.guid]?.let {
            val downloadId = it.downloadId
            val q = DownloadManager.Query().setFilterById(downloadId)
            val c = downloadManager.query(q)
            // Only STATUS_RUNNING counts, so pending or paused downloads report false.
            val isRunning = c.moveToFirst() &&
                    c.getInt(c.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_RUNNING
            c.close()
            return isRunning
        }

        return false
    }

    fun getBytesLoaded(ralravioFile: RalravioFile): Long {
        fileLocalLinks[ralravioFile.guid]?.let {
            val downloadId = it.downloadId
            val q = DownloadManager.Query()
            q.setFilterById(downloadId)
            val c = downloadManager.query(q)
            var downloaded = 0L
            if (c.moveToFirst()) {
                val bytesDownloadedIndex = c.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR)
                downloaded = c.getLong(bytesDownloadedIndex)
            }
            c.close()
            return downloaded
        }

        // -1 means no link is known for the guid. A link whose row DownloadManager no longer has
        // reports 0.
        return -1
    }

    private fun insertFileLocalLink(fileLocalLink: FileLocalLink): Single<Unit> =
        Single.fromCallable {
            localFileRepository.insertFileLocalLink(
                fileLocalLinkMapper.toEntity(fileLocalLink)
            )
            Unit
        }.subscribeOn(schedulers.io())

    private fun getFileLocalLinksFlowable(): Flowable<List<FileLocalLink>> =
        localFileRepository
            .getFileLocalLinksFlowable()
            .map { fileLocalLinkMapper.toDomain(it) }
            .subscribeOn(schedulers.io())

    /**
     * The cookie string is built eagerly from the first file only, at call time, and shared by
     * every item. An empty input yields an empty list without reading cookies.
     */
    fun getFilesUIModels(files: List<RalravioFile>): Single<List<FileItem>> {
        return if (files.isEmpty()) {
            Single.just(ArrayList())
        } else {
            val cookieString = getCookieString(files.first())

            Single.fromCallable {
                files.map { file ->
                    FileItem(
                        file.guid,
                        getRalravioFileRemoteUrl(file),
                        cookieString
                    )
                }
            }
        }
    }

    private fun saveToDownloads(file: File, fileName: String) {
        // From Android Q on, the file is written through MediaStore into "Download/<app name>/".
        // Earlier versions copy it straight into the public Downloads directory.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            var stream: OutputStream? = null
            val values = ContentValues()
            values.put(
                MediaStore.MediaColumns.RELATIVE_PATH,
                File(
                    Environment.DIRECTORY_DOWNLOADS,
                    context.getString(R.string.app_name)
                ).toString() + File.separator
            )
            val contentUri = MediaStore.Downloads.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
            values.put(
                MediaStore.MediaColumns.MIME_TYPE, MimeTypeMap.getSingleton()
                    .getMimeTypeFromExtension(file.extension)
            )
            val uri = context.contentResolver.insert(contentUri, values)
            // If MediaStore refuses the insert, nothing is written and no error is raised.
            if (uri != null) {
                stream = context.contentResolver.openOutputStream(uri)
                val inputStream = FileInputStream(file)
                inputStream.use {
                    stream?.use { inputStream.copyTo(it) }
                }
            }
        } else {
            @Suppress("DEPRECATION")
            val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
            // mkdir creates only the last directory level and ignores the result when the
            // directory already exists.
            dir.mkdir()
            // Takes the last path segment of fileName and numbers it if that name is already
            // taken, so existing downloads are kept.
            val saveFile = getFileWithVersionNumber(File(dir, File(fileName).name))
            if (saveFile.exists()) {
                saveFile.delete()
            }
            saveFile.createNewFile()
            file.copyTo(saveFile, overwrite = true)
        }
    }

    private fun saveToGallery(file: File, fileName: String) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val resolver: ContentResolver = context.contentResolver

            val contentValues = ContentValues().apply {
                // The display name comes from the current time, for example "IMG_" followed by
                // yyyyMMdd_HHmmss. The original file name is not used here.
                put(MediaStore.MediaColumns.DISPLAY_NAME, "IMG_${generateDateName()}")
                put(MediaStore.MediaColumns.MIME_TYPE, MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.extension))
                put(MediaStore.MediaColumns.DATE_ADDED, System.currentTimeMillis())
            }

            val imageUri: Uri? = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)

            imageUri?.also {
                resolver.openFileDescriptor(imageUri, "w")?.use {
                    // The whole file is read into memory and written unchanged, without the
                    // compression used on older versions.
                    ParcelFileDescriptor.AutoCloseOutputStream(it).write(file.readBytes())
                }
            }

            contentValues.clear()
        } else {
            @Suppress("DEPRECATION")
            val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
            dir.mkdir()

            val saveFile = getFileWithVersionNumber(File(dir, File(fileName).name))
            if (saveFile.exists()) {
                saveFile.delete()
            }
            saveFile.createNewFile()
            // Below Q, the image is passed through compressImage at quality 100 before the copy.
            fileRepository.compressImage(file, QUALITY_PERCENTAGE).copyTo(saveFile, overwrite = true)

            // Registers the new file with the media scanner so that gallery apps list it. On Q and
            // later the MediaStore insert already does that.
            scanFileForGallery(saveFile)
        }
    }
    private fun generateDateName(): String {
        return SimpleDateFormat(
            "yyyyMMdd_HHmmss",
            Locale.getDefault()
        ).format(Calendar.getInstance().time)
    }

    // Appends or increments a "(n)" suffix before the extension until the name is free
    private fun getFileWithVersionNumber(file: File): File {
        // Group 1 is the base name, group 2 the optional "(n)" number, and group 3 the last
        // extension including its dot.
        val regex = FILE_NAME_REGEX_MATCHING_FILE_VERSIONS.toRegex()

        var versionNumber = 0
        var resultFile = file

        // Tracing "photo.jpg" when it exists: group 2 is absent, so the number becomes 1 and
        // "photo(1).jpg" is tried. If that also exists, group 2 reads 1, and "photo(2).jpg"
        // follows.
        while (resultFile.exists()) {
            val name = resultFile.name
            val match = regex.find(name)
            val filename = match?.groups?.get(1)
            val version = match?.groups?.get(2)
            val extension = match?.groups?.get(3)
            versionNumber =
                if (version?.value != null) Integer.parseInt(version.value) else versionNumber
            versionNumber += 1
            resultFile = File(
                resultFile.parent,
                (filename?.value ?: "") + "(" + versionNumber + ")" + (extension?.value
                    ?: "")
            )
        }

        return resultFile
    }

    private fun scanFileForGallery(imageFile: File) {
        MediaScannerConnection.scanFile(
            context,
            arrayOf(imageFile.toString()),
            null,
            null
        )
    }

    companion object {
        private const val LOG_TAG = "download"
        private const val COOKIE_NAME = "Cookie"
        private const val QUALITY_PERCENTAGE = 100
        /**
         * Matching is anchored at both ends. The lazy first group leaves the final ".ext" to group
         * 3, so "a.b.jpg" splits into "a.b" and ".jpg".
         */
        private const val FILE_NAME_REGEX_MATCHING_FILE_VERSIONS = "^(.*?)(?:\\(\\s?(\\d+)\\))?(\\.[^.]*)?$"
    }
}
