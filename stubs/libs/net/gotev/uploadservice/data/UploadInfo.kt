// Stand-in for net.gotev:uploadservice (+ uploadservice-okhttp) 4.x: not served here; only the members this app calls.
package net.gotev.uploadservice.data

/** State of one upload as reported to the observers. */
class UploadInfo(
    val uploadId: String,
    val startTime: Long,
    val uploadedBytes: Long,
    val totalBytes: Long,
    val files: ArrayList<UploadFile>,
) {
    val successfullyUploadedFiles: Int
        get() = files.count { it.successfullyUploaded }
}

/**
 * A file of an upload, at [path]; [properties] holds what the request notes about it (the multipart
 * request puts the name it is sent under at "multipartRemoteFileName").
 */
class UploadFile(val path: String, val properties: LinkedHashMap<String, String> = LinkedHashMap()) {
    @Volatile
    internal var successfullyUploaded = false
}
