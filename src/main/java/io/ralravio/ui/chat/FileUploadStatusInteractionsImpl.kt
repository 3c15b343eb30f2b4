/*
 * Forwards upload retry and remove clicks directly to the ChatPresenter supplied at construction,
 * passing the status unchanged.
 */
package io.ralravio.ui.chat

import io.ralravio.core.model.post.FileUploadStatus

class FileUploadStatusInteractionsImpl(val presenter: ChatPresenter) :
    FileUploadStatusInteractions {
    override fun onRetryClick(status: FileUploadStatus) {
        presenter.onUploadFileRetryClick(status)
    }

    override fun onRemoveClick(status: FileUploadStatus) {
        presenter.onUploadFileRemoveClick(status)
    }
}
