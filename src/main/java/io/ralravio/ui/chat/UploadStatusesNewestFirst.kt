package io.ralravio.ui.chat

import io.ralravio.core.model.post.FileUploadStatus

// Orders upload statuses by start time, newest first
class UploadStatusesNewestFirst : Comparator<Any> {
    /**
     * Negating startTime reverses the ascending order, so 200 sorts before 100.
     */
    override fun compare(a: Any, b: Any): Int = compareValues(
        -(a as FileUploadStatus).uploadInfo.startTime,
        -(b as FileUploadStatus).uploadInfo.startTime
    )
}
