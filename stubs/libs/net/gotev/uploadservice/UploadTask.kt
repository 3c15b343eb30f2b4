// Stand-in for net.gotev:uploadservice (+ uploadservice-okhttp) 4.x: not served here; only the members this app calls.
package net.gotev.uploadservice

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import java.io.File
import java.io.IOException
import java.net.URLConnection
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import net.gotev.uploadservice.data.UploadFile
import net.gotev.uploadservice.data.UploadInfo
import net.gotev.uploadservice.data.UploadNotificationConfig
import net.gotev.uploadservice.data.UploadNotificationStatusConfig
import net.gotev.uploadservice.network.ServerResponse
import net.gotev.uploadservice.observer.request.RequestObserverDelegate
import net.gotev.uploadservice.placeholders.Placeholder
import okhttp3.Call
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okio.Buffer
import okio.BufferedSink
import okio.ForwardingSink
import okio.buffer

/** What a multipart request sends; built by MultipartUploadRequest. */
internal class UploadSpec(
    val context: Context,
    val url: String,
    val method: String,
    val uploadId: String,
    val files: List<Triple<String, String, String>>, // path, parameter name, file name
    val parameters: List<Pair<String, String>>,
    val headers: List<Pair<String, String>>,
    val notificationConfig: ((Context, String) -> UploadNotificationConfig)?,
    val maxRetries: Int,
)

/**
 * One upload, run on a worker thread: sends the multipart body through [UploadServiceConfig.httpStack]
 * (retrying network failures up to maxRetries times), reports progress, success or error and then
 * completion to every registered observer on the main thread, and shows the request's notifications.
 */
internal class UploadTask(private val spec: UploadSpec) : Runnable {
    private val context = spec.context.applicationContext
    private val files = spec.files.map { (path, _, name) -> UploadFile(path).apply { properties[REMOTE_FILE_NAME] = name } }
    private val notification = spec.notificationConfig?.invoke(context, spec.uploadId)
    private val startTime = System.currentTimeMillis()
    private var lastProgressAt = 0L
    private var uploadedBytes = 0L
    private var totalBytes = 0L

    @Volatile
    private var cancelled = false

    @Volatile
    private var call: Call? = null

    override fun run() {
        try {
            var retries = 0
            while (true) {
                try {
                    val code = send()
                    if (code in 200..299) {
                        files.forEach { it.successfullyUploaded = true }
                        notify(notification?.success)
                        val info = info()
                        // Observers get an empty ServerResponse, with none of the status code,
                        // body or headers that the library's response carries.
                        toObservers { onSuccess(context, info, ServerResponse()) }
                    } else {
                        fail(IOException("Upload rejected by the server: HTTP $code"))
                    }
                    break
                } catch (e: Throwable) { // the app's interceptors also throw non-Exception Throwables (ApiErrorDto)
                    if (cancelled) {
                        notify(notification?.cancelled)
                        // A cancelled upload reaches onError as a CancellationException, where the
                        // library passes its UserCancelledUploadException.
                        fail(CancellationException("Upload cancelled"), notifyError = false)
                        break
                    }
                    // A failed attempt is retried at once, with no wait between tries, unlike the
                    // library, which spaces retries by its retry policy.
                    if (e !is IOException || retries++ >= spec.maxRetries) {
                        fail(e)
                        break
                    }
                }
            }
        } finally {
            running.remove(spec.uploadId)
            val info = info()
            toObservers { onCompleted(context, info) }
        }
    }

    private fun fail(error: Throwable, notifyError: Boolean = true) {
        if (notifyError) notify(notification?.error)
        val info = info()
        toObservers { onError(context, info, error) }
    }

    /** Sends the request and gives the HTTP status of the answer. */
    private fun send(): Int {
        val multipart = MultipartBody.Builder().setType(MultipartBody.FORM)
        spec.parameters.forEach { (name, value) -> multipart.addFormDataPart(name, value) }
        spec.files.forEach { (path, parameter, name) ->
            val type = (URLConnection.guessContentTypeFromName(name) ?: "application/octet-stream").toMediaTypeOrNull()
            multipart.addFormDataPart(parameter, name, File(path).asRequestBody(type))
        }
        val request = Request.Builder()
            .url(spec.url)
            .method(spec.method, CountingBody(multipart.build(), ::onProgress))
            .apply { spec.headers.forEach { (name, value) -> addHeader(name, value) } }
            .build()
        val newCall = UploadServiceConfig.httpStack.newCall(request)
        call = newCall
        if (cancelled) newCall.cancel()
        newCall.execute().use { return it.code }
    }

    private fun onProgress(uploaded: Long, total: Long) {
        val now = System.currentTimeMillis()
        if (uploaded < total && now - lastProgressAt < PROGRESS_INTERVAL_MS) return
        lastProgressAt = now
        uploadedBytes = uploaded
        totalBytes = total
        val info = info()
        notify(notification?.progress, info)
        toObservers { onProgress(context, info) }
    }

    private fun info() = UploadInfo(
        uploadId = spec.uploadId,
        startTime = startTime,
        uploadedBytes = uploadedBytes,
        totalBytes = totalBytes,
        files = ArrayList(files),
    )

    private fun toObservers(event: RequestObserverDelegate.() -> Unit) {
        mainThread.post { observers.forEach { it.event() } }
    }

    @SuppressLint("MissingPermission")
    private fun notify(status: UploadNotificationStatusConfig?, info: UploadInfo? = null) {
        val config = notification ?: return
        status ?: return
        val manager = NotificationManagerCompat.from(context)
        val id = spec.uploadId.hashCode()
        if (info == null && status.autoClear) {
            manager.cancel(id)
            return
        }
        if (!manager.areNotificationsEnabled()) return
        val builder = NotificationCompat.Builder(context, config.notificationChannelId)
            .setSmallIcon(if (info != null) android.R.drawable.stat_sys_upload else android.R.drawable.stat_sys_upload_done)
            .setContentTitle(fill(status.title, info))
            .setContentText(fill(status.message, info))
            .setOngoing(info != null)
            .setSilent(!config.isRingToneEnabled)
        if (info != null) builder.setProgress(100, info.progressPercent(), false)
        status.actions.forEach { builder.addAction(it.icon, it.title, it.intent) }
        manager.notify(id, builder.build())
    }

    private fun fill(text: String, info: UploadInfo?): String {
        val elapsed = (System.currentTimeMillis() - startTime).coerceAtLeast(1)
        return text
            .replace("${Placeholder.ElapsedTime}", "${elapsed / 60000}m ${elapsed / 1000 % 60}s")
            .replace("${Placeholder.UploadRate}", "${uploadedBytes * 8 / elapsed} kbit/s")
            .replace("${Placeholder.Progress}", "${info?.progressPercent() ?: 100}%")
    }

    private fun UploadInfo.progressPercent() = if (totalBytes > 0) (uploadedBytes * 100 / totalBytes).toInt() else 0

    /** Counts the bytes written, reporting (written, total) after each write. */
    private class CountingBody(private val body: RequestBody, private val onWritten: (Long, Long) -> Unit) : RequestBody() {
        override fun contentType() = body.contentType()

        override fun contentLength() = body.contentLength()

        override fun writeTo(sink: BufferedSink) {
            val total = contentLength()
            val counting = object : ForwardingSink(sink) {
                var written = 0L

                override fun write(source: Buffer, byteCount: Long) {
                    super.write(source, byteCount)
                    written += byteCount
                    onWritten(written, total)
                }
            }.buffer()
            body.writeTo(counting)
            counting.flush()
        }
    }

    companion object {
        private const val PROGRESS_INTERVAL_MS = 250L
        private const val REMOTE_FILE_NAME = "multipartRemoteFileName"
        /**
         * Uploads run on this thread pool in the app process, not inside the foreground service
         * that the library starts for them.
         */
        private val executor = Executors.newCachedThreadPool()
        private val mainThread = Handler(Looper.getMainLooper())
        private val running = ConcurrentHashMap<String, UploadTask>()
        internal val observers = CopyOnWriteArrayList<RequestObserverDelegate>()

        fun start(spec: UploadSpec) {
            val task = UploadTask(spec)
            running[spec.uploadId] = task
            executor.execute(task)
        }

        fun cancel(uploadId: String) {
            running[uploadId]?.let {
                it.cancelled = true
                it.call?.cancel()
            }
        }
    }
}
