/*
 * Carries a FileUploadStatus as an item with no Post, so inThreadNumber keeps PostItem's default.
 */
package io.ralravio.data.post.domain.items

import io.ralravio.files.FileUploadStatus

data class PostFileUploadStatusItem(
    val fileUploadStatus: FileUploadStatus,
) : PostItem()
