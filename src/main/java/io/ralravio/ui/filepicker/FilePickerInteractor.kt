/*
 * Declares the file picker's business operations: start loading gallery albums, stream album
 * updates, stop media observation, and upload files or an avatar.
 */
package io.ralravio.ui.filepicker

import io.ralravio.core.data.media.AlbumEntry
import io.reactivex.Observable
import io.reactivex.Single
import java.io.File

interface FilePickerInteractor {

    fun loadGalleryPhotosAlbums(guid: Int)

    fun getPhotoAlbumChanges(): Observable<AlbumEntry>

    fun stopMediaObserver()

    fun uploadUserAvatar(file: File, userId: Int): Single<String>

    fun uploadFile(chatId: Int, file: File, original: Boolean = true, uploadId: String? = null): Single<String>
}
