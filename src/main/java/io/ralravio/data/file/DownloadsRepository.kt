/*
 * Downloads remote files into app-specific external storage through Fetch, then can copy them into
 * the public Downloads collection or the image gallery. A FileLocalLink row in a local database
 * ties each file's guid to its local path and its Fetch download id, and the latest list of rows
 * is cached in fileLocalLinks. Fetch listener callbacks re-query all downloads and push them
 * through fetchRelay. One subscriber caches those lists in downloads, and downloadTo subscribes to
 * the same relay to wait for completion. Status queries such as isDownloadRunning and
 * getBytesLoaded join the two caches by guid and download id, so both caches must be filled before
 * they give meaningful answers.
 */
package io.ralravio.data.file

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
import com.jakewharton.rxrelay2.PublishRelay
import com.tonyodev.fetch2.AbstractFetchListener
import com.tonyodev.fetch2.Download
import com.tonyodev.fetch2.Error
import com.tonyodev.fetch2.Fetch
import com.tonyodev.fetch2.NetworkType
import com.tonyodev.fetch2.Priority
import com.tonyodev.fetch2.Request
import com.tonyodev.fetch2.Status
import com.tonyodev.fetch2core.DownloadBlock
import com.tonyodev.fetch2core.Func

import io.ralravio.R
import io.ralravio.core.schedulers.SchedulersProvider
import io.ralravio.core.storage.database.LocalFileRepository
import io.ralravio.data.items.FileItem
import io.ralravio.data.mappers.FileLocalLinkMapper
import io.ralravio.data.post.domain.FileLocalLink
import io.ralravio.data.post.domain.RalravioFile
import io.ralravio.data.url.UrlRepository
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable

import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.io.OutputStream
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.regex.Pattern

import javax.inject.Inject

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

import timber.log.Timber

/**
 * Construction has side effects: init registers a Fetch listener and starts two subscriptions, and
 * this class never disposes any of them.
 */
class DownloadsRepository @Inject constructor(
    private val context: Context,
    private val localFileRepository: LocalFileRepository,
    private val schedulers: SchedulersProvider,
    private val fileLocalLinkMapper: FileLocalLinkMapper,
    private val persistentCookieJar: PersistentCookieJar,
    private val urlRepository: UrlRepository,
    private val fileRepository: FileRepository,
    private val fetch: Fetch
) {
    companion object {
        /**
         * Group 1 is the lazy base name, group 2 the digits inside an optional trailing "(n)" or
         * "( n)", and group 3 the last extension including its dot; for "photo(2).jpg" these are
         * "photo", "2" and ".jpg".
         */
        private const val FILE_NAME_REGEX_MATCHING_FILE_VERSIONS = "^(.*?)(?:\\(\\s?(\\d+)\\))?(\\.[^.]*)?$"

        /**
         * Passed to fileRepository.compressImage when an image is copied to the gallery on
         * versions before Q.
         */
        private const val QUALITY_PERCENTAGE = 100
        /**
         * Used as the HTTP header name, not as the name of a cookie; its value comes from
         * getCookieString.
         */
        private const val COOKIE_NAME = "Cookie"
    }

    /**
     * INTERNAL_STORAGE adds no copy step, so the file stays only where Fetch wrote it.
     */
    enum class SaveLocation {
        GALLERY,
        DOWNLOADS,
        INTERNAL_STORAGE
    }

    private var downloadsDisposable: Disposable? = null
    private var fileLocalLinksDisposable: Disposable? = null

    /**
     * Written from the database flow, which is observed on the ui scheduler, and read by the
     * public status methods.
     */
    @Volatile
    private var fileLocalLinks: List<FileLocalLink> = emptyList()
    /**
     * Replaced whole by each list from fetchRelay, and empty until the first Fetch callback after
     * the subscription in observeDownloads.
     */
    private var downloads: List<Download> = emptyList()

    /**
     * A PublishRelay keeps no past value, so a subscriber sees only lists emitted after it
     * subscribes.
     */
    private val fetchRelay = PublishRelay.create<List<Download>>()

    init {
        addListenerToFetch()
        observeFileLocalLinks()
        observeDownloads()
    }

    private fun addListenerToFetch() {
        // Every overridden callback except onWaitingNetwork triggers a full re-query, so each
        // progress tick republishes the whole download list rather than only the changed entry.
        fetch.addListener(object : AbstractFetchListener() {
            override fun onAdded(download: Download) {
                notifyDownloadsObservable()
            }

            override fun onQueued(download: Download, waitingOnNetwork: Boolean) {
                notifyDownloadsObservable()
            }

            override fun onWaitingNetwork(download: Download) {}

            override fun onCompleted(download: Download) {
                notifyDownloadsObservable()
            }

            override fun onProgress(
                download: Download,
                etaInMilliSeconds: Long,
                downloadedBytesPerSecond: Long
            ) {
                notifyDownloadsObservable()
            }

            override fun onError(download: Download, error: Error, throwable: Throwable?) {
                notifyDownloadsObservable()
                // Logs the throwable stored on the download's own error, not the throwable
                // parameter.
                Timber.e(download.error.throwable)
            }

            override fun onDeleted(download: Download) {
                notifyDownloadsObservable()
            }

            override fun onRemoved(download: Download) {
                notifyDownloadsObservable()
            }

            override fun onStarted(
                download: Download,
                downloadBlocks: List<DownloadBlock>,
                totalBlocks: Int
            ) {
                notifyDownloadsObservable()
            }
        })
    }

    private fun notifyDownloadsObservable() {
        // The query is asynchronous, so the list reaches the relay in Fetch's callback and not
        // before this method returns.
        fetch.getDownloads {
            fetchRelay.accept(it)
        }
    }

    private fun observeDownloads() {
        // Disposing first means a repeated call leaves only one subscription writing downloads.
        downloadsDisposable?.dispose()
        downloadsDisposable = fetchRelay.hide().subscribe({
            downloads = it
        }, {
            Timber.e(it)
        })
    }

    private fun observeFileLocalLinks() {
        fileLocalLinksDisposable?.dispose()
        fileLocalLinksDisposable = getFileLocalLinksFlowable().subscribe({
            // A null list from the flow is ignored, and the previous cache stays in place.
            it?.let {
                fileLocalLinks = it
            }
        }, { Timber.e(it) })
    }

    fun isFileExist(ralravioFile: RalravioFile): Boolean {
        // True only when a link exists for the guid, the file at the link's stored localPath
        // exists, and its download is not queued, downloading or paused, so a file that is still
        // being written counts as absent.
        return fileLocalLinks.find { ralravioFile.guid == it.guid }?.let {
            val file = File(it.localPath)
            file.exists() && !isDownloadRunning(ralravioFile)
        } ?: false
    }

    private fun getFileLocalLink(file: RalravioFile): FileLocalLink? {
        return fileLocalLinks.find { file.guid == it.guid }
    }

    // location is used after saving of file on internal storage was completed
    fun downloadTo(ralravioFile: RalravioFile, location: SaveLocation): Single<File> {
        val androidFile = getAndroidFile(ralravioFile)
        // This is a var because the download branch overwrites it once the new Fetch request id is
        // known, and the completion filter reads this local copy.
        var fileLocalLink: FileLocalLink? = getFileLocalLink(ralravioFile)
        return when {
            // only file save will be executed
            androidFile.exists() && !isDownloadRunning(ralravioFile) -> {
                // Checks the path from getAndroidFile, not the path stored in the link.
                saveToLocationSingle(ralravioFile, location).map { androidFile }
            }
            // waiting download to be finished and only file save will be executed
            fileLocalLink != null && isDownloadRunning(ralravioFile) -> {
                // Re-reads the link on every emission and passes only a list in which that link's
                // download has status COMPLETED; first() then takes that list, so the copy step
                // runs once.
                fetchRelay.hide().filter {
                    it.any { download ->
                        getFileLocalLink(ralravioFile)?.let { link ->
                            download.id.toLong() == link.downloadId && download.status == Status.COMPLETED
                        } ?: false
                    }
                }.first(emptyList()).flatMap {
                    saveToLocationSingle(ralravioFile, location)
                }.map { androidFile }
            }
            // download and save
            else -> {
                downloadFileWithFetch(ralravioFile).flatMap {
                    // The insert runs on the io scheduler, but apply sets the local link as soon
                    // as the Single is built, so the filter does not depend on the database flow
                    // having refreshed fileLocalLinks.
                    insertFileLocalLink(FileLocalLink(ralravioFile.guid, ralravioFile.name, getAndroidFile(ralravioFile).path, it.id.toLong())).apply {
                        fileLocalLink = FileLocalLink(ralravioFile.guid, ralravioFile.name, getAndroidFile(ralravioFile).path, it.id.toLong())
                    }
                }
                    .flatMapObservable {
                        // The one-off getDownloads query adds the current state to the relay's
                        // later lists, so a download that is already COMPLETED is still seen even
                        // if no further callback fires.
                        fetchRelay.hide().mergeWith(Observable.create<List<Download>> { emitter ->
                            fetch.getDownloads { emitter.onNext(it) }
                        })
                    }.filter {
                        it.any { download ->
                            fileLocalLink?.let { it2 ->
                                if (download.id.toLong() == it2.downloadId && (download.status == Status.FAILED || download.status == Status.CANCELLED)) {
                                    // Thrown inside filter, this ends the chain with an error, so
                                    // downloadTo's Single fails with this exception.
                                    throw IllegalStateException("Download ${download.id} ended with status ${download.status}")
                                }
                                download.id.toLong() == it2.downloadId && download.status == Status.COMPLETED
                            } ?: false
                        }
                    }.first(emptyList()).flatMap {
                        saveToLocationSingle(ralravioFile, location)
                    }.map { androidFile }
            }
        }
    }

    private fun saveToLocationSingle(file: RalravioFile, saveTo: SaveLocation): Single<Unit> {
        return when (saveTo) {
            SaveLocation.GALLERY -> saveToGallerySingle(file)
            SaveLocation.DOWNLOADS -> saveToDownloadSingle(file)
            SaveLocation.INTERNAL_STORAGE -> Single.just(Unit)
        }
    }

    /**
     * Emits the request once Fetch accepts it into its queue, not when the transfer ends.
     * Completed entries are first removed from Fetch, so they drop out of later getDownloads lists
     * and getBytesLoaded returns -1 for them. On an enqueue error the Single fails with the
     * error's throwable, or with an exception named after the error when there is none.
     */
    private fun downloadFileWithFetch(file: RalravioFile): Single<Request> = Single.create { emitter ->
        fetch.removeAllWithStatus(Status.COMPLETED)
        val androidFile = getAndroidFile(file)
        val url = getRalravioFileRemoteUrl(file)
        // Fetch writes straight to the path that getAndroidFile returns, which is the same path
        // the later copy step reads.
        val request = Request(url , Uri.fromFile(androidFile))
        request.priority = Priority.HIGH
        request.networkType = NetworkType.ALL
        // Cookies for the file's URL are sent by hand as a single header.
        request.addHeader(COOKIE_NAME, getCookieString(file))
        fetch.enqueue(request, Func {
            /* request enqueued */
            emitter.onSuccess(request)
        }, Func {
            Timber.e(it.throwable)
            emitter.tryOnError(it.throwable ?: IllegalStateException(it.name))
        })
    }

    private fun saveToGallerySingle(file: RalravioFile): Single<Unit> = Single.fromCallable {
        saveToGallery(this.getAndroidFile(file), file.name)
    }

    private fun saveToDownloadSingle(file: RalravioFile): Single<Unit> = Single.fromCallable {
        saveToDownloads(this.getAndroidFile(file), file.name)
    }

    fun getAndroidFile(ralravioFile: RalravioFile): File {
        // The path depends only on fileStorageName, so the same file always maps to the same place
        // under the app's external files directory.
        return File(context.getExternalFilesDir(null), ralravioFile.fileStorageName)
    }

    private fun getCookieString(file: RalravioFile): String {
        val builder = StringBuilder()
        // An unparseable URL or no matching cookies yields an empty string; two cookies a=1 and
        // b=2 give "a=1;b=2;".
        getRalravioFileRemoteUrl(file).toHttpUrlOrNull()
            ?.let { persistentCookieJar.loadForRequest(it) }
            ?.forEach {
                builder.append("${it.name}=${it.value};")
            }
        return builder.toString()
    }

    private fun getRalravioFileRemoteUrl(file: RalravioFile): String {
        // Each call passes the current time in milliseconds along with the file.
        return urlRepository.getImageUrl(file, System.currentTimeMillis()).rawUrl
    }

    fun cancelDownload(file: RalravioFile) {
        getFileLocalLink(file)?.let {
            // Narrows the stored Long id back to Fetch's Int id; nothing happens when the file has
            // no link.
            fetch.delete(it.downloadId.toInt())
        }
    }

    /**
     * Only QUEUED, DOWNLOADING and PAUSED count as running; a completed or failed download, a
     * missing download or a missing link all give false.
     */
    fun isDownloadRunning(ralravioFile: RalravioFile): Boolean = fileLocalLinks.find { ralravioFile.guid == it.guid }?.let {
        downloads.any { download ->
            download.id.toLong() == it.downloadId && (download.status == Status.DOWNLOADING || download.status == Status.PAUSED || download.status == Status.QUEUED)
        }
    } ?: false

    fun getBytesLoaded(ralravioFile: RalravioFile): Long {
        return fileLocalLinks.find { ralravioFile.guid == it.guid }?.let {
            // -1 means either no link exists for the guid or no matching download is in the cached
            // list.
            downloads.find { download -> download.id.toLong() == it.downloadId }?.downloaded
        } ?: -1
    }

    internal fun insertFileLocalLink(link: FileLocalLink): Single<Unit> {
        return Single.fromCallable {
            localFileRepository.insertFileLocalLink(fileLocalLinkMapper.toEntity(link))
        }.subscribeOn(schedulers.io())
    }

    private fun getFileLocalLinksFlowable(): Flowable<List<FileLocalLink>> {
        return localFileRepository.getFileLocalLinksFlowable().subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
    }

    fun getFilesUIModels(files: List<RalravioFile>): Single<List<FileItem>> {
        return if (files.isNotEmpty()) {
            // The cookie string is built once, from the first file's URL, when this method is
            // called, and every item shares it; each file's URL is built only when the Single is
            // subscribed.
            getCookieString(files.first()).let { cookieString ->
                Single.fromCallable {
                    val resultList = arrayListOf<FileItem>()
                    files.forEach {
                        val url = getRalravioFileRemoteUrl(it)
                        resultList.add(
                            FileItem(
                                it.guid,
                                url,
                                cookieString
                            )
                        )
                    }
                    resultList
                }
            }
        } else {
            // Empty input returns an empty list without any cookie lookup.
            Single.just(arrayListOf())
        }
    }

    private fun saveToDownloads(file: File, fileName: String) {
        // On Q and later the copy goes through MediaStore's Downloads collection; older versions
        // write into the public Downloads directory directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val newFilePath =
                File(Environment.DIRECTORY_DOWNLOADS, context.getString(R.string.app_name)).toString() + File.separator

            val contentResolver = context.contentResolver

            val contentValues = ContentValues().apply {
                put(MediaStore.Downloads.RELATIVE_PATH, newFilePath)
                put(MediaStore.Downloads.DISPLAY_NAME, fileName)
                put(
                    MediaStore.Downloads.MIME_TYPE,
                    MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.extension)
                )
            }

            // If insert returns null, nothing is copied and no error is raised; if
            // openOutputStream returns null, the input is still closed and nothing is written.
            contentResolver.insert(
                MediaStore.Downloads.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY),
                contentValues
            )?.let { uri ->
                val out: OutputStream? = contentResolver.openOutputStream(uri)
                val input: InputStream = FileInputStream(file)
                input.use { inp -> out.use { o -> o?.let { inp.copyTo(it) } } }
            }
        } else {
            val directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
            directory.mkdir()
            // Only the last name component of fileName is used, and resolveInDirectory throws
            // IllegalArgumentException if the name still escapes the directory.
            val newFilePath = resolveInDirectory(directory, fileName)
            // Picks a name not yet on disk, so an earlier copy with the same name is kept.
            val fileWithVersionNumber = getFileWithVersionNumber(newFilePath)
            if (fileWithVersionNumber.exists()) {
                fileWithVersionNumber.delete()
            }
            fileWithVersionNumber.createNewFile()
            file.copyTo(fileWithVersionNumber, true)
        }
    }

    private fun saveToGallery(file: File, fileName: String) {
        // On Q and later the image entry is named IMG_ plus a timestamp rather than fileName, with
        // DATE_ADDED set; older versions write a compressed copy into Pictures.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val contentResolver = context.contentResolver
            val contentValues = ContentValues().apply {
                put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_${generateDateName()}")
                put(
                    MediaStore.Images.Media.MIME_TYPE,
                    MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.extension)
                )
                put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis())
            }
            contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
                ?.let { uri ->
                    contentResolver.openFileDescriptor(uri, "w").use {
                        // Reads the whole file into memory before writing it.
                        ParcelFileDescriptor.AutoCloseOutputStream(it).write(file.readBytes())
                    }
                }
            contentValues.clear()
        } else {
            val directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
            directory.mkdir()
            val newFilePath = resolveInDirectory(directory, fileName)
            val fileWithVersionNumber = getFileWithVersionNumber(newFilePath)
            if (fileWithVersionNumber.exists()) {
                fileWithVersionNumber.delete()
            }
            fileWithVersionNumber.createNewFile()

            fileRepository.compressImage(file, QUALITY_PERCENTAGE).copyTo(fileWithVersionNumber, true)
            // Files written before Q bypass MediaStore, so the media scanner is asked to index the
            // new file.
            scanFileForGallery(fileWithVersionNumber)
        }
    }

    private fun resolveInDirectory(directory: File, fileName: String): File {
        // For example, "a/b.jpg" becomes "b.jpg"; ".." survives as a name, resolves to the parent
        // directory and fails the check below.
        val target = File(directory, File(fileName).name)
        // Appending the separator stops a sibling such as "Download2" from passing a prefix test
        // against "Download".
        require(target.canonicalPath.startsWith(directory.canonicalPath + File.separator)) {
            "File name resolves outside of the target directory"
        }
        return target
    }

    /**
     * The resolution is one second, so two saves within the same second get the same display name.
     */
    private fun generateDateName(): String =
        SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Calendar.getInstance().time)

    // in case on saving file with same name to avoid overwriting
    private fun getFileWithVersionNumber(file: File): File {
        // versionNumber carries over between passes, but each name that contains digits resets it
        // from those digits.
        var versionNumber = 0
        var resultFile = file
        val pattern = Pattern.compile(FILE_NAME_REGEX_MATCHING_FILE_VERSIONS)
        // Trace: if "a.txt" exists, the name is "a" with no digits, so the version becomes 1 and
        // gives "a(1).txt"; if that exists, the digits 1 give "a(2).txt"; the loop stops at the
        // first name not on disk.
        while (resultFile.exists()) {
            val filename = resultFile.name
            val matcher = pattern.matcher(filename)
            var name = ""
            var extension = ""
            if (matcher.find()) {
                name = matcher.group(1) ?: ""
                val versionNumberStr = matcher.group(2)
                if (versionNumberStr != null) {
                    versionNumber = versionNumberStr.toInt()
                }
                // A name without a dot gets an empty extension, so "notes" becomes "notes(1)".
                extension = matcher.group(3)?: ""
            }
            versionNumber++
            val newFile = "$name($versionNumber)$extension"
            resultFile = File(resultFile.parent, newFile)
        }
        return resultFile
    }

    private fun scanFileForGallery(imageFile: File) {
        // With null MIME types and a null callback, the scanner works out the type itself and
        // gives no completion notice.
        MediaScannerConnection.scanFile(
            context,
            arrayOf(imageFile.toString()),
            null,
            null
        )
    }
}
