/*
 * Implements the interactor by passing every call straight to FileRepository, adding no logic of
 * its own. The avatar upload passes a fixed third argument, and the file upload forwards the chat
 * id, the file, the original flag and the optional upload id unchanged.
 */
package io.ralravio.ui.filepicker

import io.ralravio.core.data.file.FileRepository
import io.ralravio.core.data.media.AlbumEntry
import io.reactivex.Observable
import io.reactivex.Single
import java.io.File
import javax.inject.Inject

class FilePickerInteractorImpl @Inject constructor(
    private val fileRepository: FileRepository
) : FilePickerInteractor {

    override fun loadGalleryPhotosAlbums(guid: Int) {
        fileRepository.loadGalleryPhotosAlbums(guid)
    }

    override fun getPhotoAlbumChanges(): Observable<AlbumEntry> = fileRepository.photoAlbumChanges

    override fun stopMediaObserver() {
        fileRepository.stopMediaObserver()
    }

    override fun uploadUserAvatar(file: File, userId: Int): Single<String> {
        // The third argument is always false here, so callers have no way to choose it.
        return fileRepository.uploadAvatarMultipart(file, userId, false)
    }

    /**
     * The default values for original and uploadId come from the interface declaration, because an
     * override cannot declare its own defaults.
     */
    override fun uploadFile(chatId: Int, file: File, original: Boolean, uploadId: String?): Single<String> {
        return fileRepository.uploadMultipart(chatId, file, original, uploadId)
    }
}
