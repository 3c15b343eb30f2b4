/*
 * Wraps an UploadInfo in one of four sealed states, so a when expression over them can be
 * exhaustive.
 */
package io.ralravio.core.model.post

import net.gotev.uploadservice.data.UploadInfo

sealed class FileUploadStatus(val uploadInfo: UploadInfo){
    class InProgress(uploadInfo: UploadInfo): FileUploadStatus(uploadInfo)
    class Completed(uploadInfo: UploadInfo): FileUploadStatus(uploadInfo)
    /**
     * Only state that also carries the failure cause.
     */
    class Error(uploadInfo: UploadInfo, val exception: Throwable): FileUploadStatus(uploadInfo)
    class Success(uploadInfo: UploadInfo): FileUploadStatus(uploadInfo)
}
