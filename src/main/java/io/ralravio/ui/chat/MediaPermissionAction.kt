/*
 * Closed set of four media actions; the two save actions each carry a noSelection flag and compare
 * by value.
 */
package io.ralravio.ui.chat

sealed class MediaPermissionAction {
    object ShareFile : MediaPermissionAction()
    object ShowAttachDialog : MediaPermissionAction()
    data class SaveToGallery(val noSelection: Boolean) : MediaPermissionAction()
    data class SaveToDownloads(val noSelection: Boolean) : MediaPermissionAction()
}
