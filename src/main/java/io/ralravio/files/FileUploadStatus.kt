/*
 * Wraps upload events in four variants, each holding the upload's UploadInfo. Error also carries
 * the failure, so consumers can branch exhaustively with when.
 */
package io.ralravio.files

import net.gotev.uploadservice.data.UploadInfo

sealed class FileUploadStatus(val uploadInfo: UploadInfo) {
    class InProgress(uploadInfo: UploadInfo) : FileUploadStatus(uploadInfo)
    class Completed(uploadInfo: UploadInfo) : FileUploadStatus(uploadInfo)
    class Success(uploadInfo: UploadInfo) : FileUploadStatus(uploadInfo)
    class Error(uploadInfo: UploadInfo, val exception: Throwable): FileUploadStatus(uploadInfo)
}
