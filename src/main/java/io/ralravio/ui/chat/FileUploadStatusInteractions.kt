/*
 * Callbacks for retrying or removing a file upload, given its status.
 */
package io.ralravio.ui.chat

import io.ralravio.core.model.post.FileUploadStatus

interface FileUploadStatusInteractions {
    fun onRetryClick(status: FileUploadStatus)
    fun onRemoveClick(status: FileUploadStatus)
}
