package io.ralravio.core.data.file

import net.gotev.uploadservice.data.UploadFile

/** Key under which the multipart upload keeps the name a file is sent under. */
private const val REMOTE_FILE_NAME = "multipartRemoteFileName"

fun UploadFile.getRemoteFileName(): String? = properties[REMOTE_FILE_NAME]

fun UploadFile.setRemoteFileName(name: String) {
    properties[REMOTE_FILE_NAME] = name
}
