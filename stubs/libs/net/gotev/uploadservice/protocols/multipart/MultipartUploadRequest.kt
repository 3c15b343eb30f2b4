// Stand-in for net.gotev:uploadservice (+ uploadservice-okhttp) 4.x: not served here; only the members this app calls.
package net.gotev.uploadservice.protocols.multipart

import android.content.Context
import java.util.UUID
import net.gotev.uploadservice.UploadSpec
import net.gotev.uploadservice.UploadTask
import net.gotev.uploadservice.data.UploadNotificationConfig

/** A multipart/form-data upload of files and parameters to [serverUrl]; sent by [startUpload]. */
class MultipartUploadRequest(private val context: Context, private val serverUrl: String) {
    private var method = "POST"
    private var uploadId = UUID.randomUUID().toString()
    private val files = mutableListOf<Triple<String, String, String>>()
    private val parameters = mutableListOf<Pair<String, String>>()
    private val headers = mutableListOf<Pair<String, String>>()
    private var notificationConfig: ((Context, String) -> UploadNotificationConfig)? = null
    private var maxRetries = 0

    fun setMethod(method: String) = apply { this.method = method }

    fun setUploadID(uploadID: String) = apply { uploadId = uploadID }

    fun addFileToUpload(filePath: String, parameterName: String, fileName: String) =
        apply { files.add(Triple(filePath, parameterName, fileName)) }

    fun addParameter(name: String, value: String) = apply { parameters.add(name to value) }

    fun addHeader(headerName: String, headerValue: String) = apply { headers.add(headerName to headerValue) }

    /** [config] gets the context and the upload id. */
    fun setNotificationConfig(config: (context: Context, uploadId: String) -> UploadNotificationConfig) =
        apply { notificationConfig = config }

    fun setMaxRetries(maxRetries: Int) = apply { this.maxRetries = maxRetries }

    /** Starts the upload in the background and returns its id. */
    fun startUpload(): String {
        UploadTask.start(
            UploadSpec(context, serverUrl, method, uploadId, files.toList(), parameters.toList(), headers.toList(),
                notificationConfig, maxRetries)
        )
        return uploadId
    }
}
