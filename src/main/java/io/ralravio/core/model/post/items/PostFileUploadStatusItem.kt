/*
 * Wraps an upload status as a post item numbered zero.
 */
package io.ralravio.core.model.post.items

import io.ralravio.core.model.post.FileUploadStatus

data class PostFileUploadStatusItem(
    val fileUploadStatus: FileUploadStatus
) : PostItem()
