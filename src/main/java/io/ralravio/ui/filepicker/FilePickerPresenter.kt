/*
 * Drives the gallery picker screen. It starts album loading, turns each emitted album into grid
 * cells marked as selected or not, and keeps the selected paths in selectedSet. Sending uploads
 * each selected path, or each chosen file, as either an avatar or a chat file, depending on
 * FileSendBundle. Subscriptions passed to connect are tied to the presenter's lifetime, and
 * onDestroy stops the media observer.
 */
package io.ralravio.ui.filepicker

import io.ralravio.core.data.media.AlbumEntry
import io.ralravio.core.data.media.GridImage
import io.ralravio.core.extension.getFileSizeMegaBytes
import io.ralravio.core.presentation.flow.FlowRouter
import io.ralravio.core.presentation.mvp.BasePresenter
import io.ralravio.core.schedulers.SchedulersProvider
import io.ralravio.core.storage.CurrentUserHolder
import io.ralravio.navigation.Screens
import io.reactivex.Single
import java.io.File
import javax.inject.Inject
import pl.aprilapps.easyphotopicker.MediaFile
import timber.log.Timber

class FilePickerPresenter @Inject constructor(
    private val interactor: FilePickerInteractor,
    private val fileSendBundle: FileSendBundle,
    private val flowRouter: FlowRouter,
    private val schedulers: SchedulersProvider,
    private val currentUserHolder: CurrentUserHolder
) : BasePresenter<FilePickerView>() {
    /**
     * Holds the last album emitted by observeFiles. It stays null until the first emission, and
     * while it is null a toggle does not redraw the grid.
     */
    private var data: AlbumEntry? = null
    /**
     * Stores selected file paths. Because it is a set, tapping the same image twice removes it
     * again.
     */
    private val selectedSet = HashSet<String>()

    companion object {
        // Sizes are checked with a strict greater-than, so a file of exactly 200 is uploaded while
        // one of 250 is rejected.
        private const val FILE_SIZE_MB_THRESHOLD = 200
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        interactor.loadGalleryPhotosAlbums(0)
        viewState.showSendButton(selectedSet.size > 0)

        observeFiles()
    }

    private fun observeFiles() {
        interactor.getPhotoAlbumChanges()
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .map { album ->
                data = album

                album.photos.map { photo ->
                    GridImage(photo.path, photo.thumbPath, selectedSet.contains(photo.path))
                }
            }
            .subscribe(
            {
                viewState.showPhotos(it)
            }, {
                Timber.d(it)
            })
            .let(::connect)
    }

    override fun onDestroy() {
        selectedSet.clear()
        interactor.stopMediaObserver()
        super.onDestroy()
    }

    fun onBackPressed() {
        flowRouter.exit()
    }

    fun onSelectImageClick(image: GridImage) {
        if (selectedSet.contains(image.path)) {
            selectedSet.remove(image.path)
        } else {
            selectedSet.add(image.path)
        }
        viewState.showSendButton(selectedSet.size > 0)

        data?.let {
            // Copies the set so the background mapping reads a fixed snapshot while the UI thread
            // may keep changing selectedSet.
            val selected = HashSet(selectedSet)
            Single.fromCallable {
                it.photos.map { photo ->
                    GridImage(photo.path, photo.thumbPath, selected.contains(photo.path))
                }
            }
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .subscribe({
                    viewState.showPhotos(it)
                }, {
                    Timber.e(it)
                })
        }

        // In avatar mode a single tap also sends the whole current selection and hides the picker,
        // without waiting for the send button.
        if (fileSendBundle.isAvatar) {
            onSendClick()
        }
    }

    fun onSendClick() {
        selectedSet.forEach {
            // Gallery picks are uploaded with original set to false, whereas files from
            // onChooseFile use the default of true.
            sendMedia(File(it), false)
        }
        // selectedSet is not cleared here; only onDestroy clears it.
        viewState.hide()
    }

    fun onChooseFile(imageFiles: Array<MediaFile>) {
        imageFiles.forEach {
            sendMedia(it.file)
        }
        flowRouter.exit()
    }

    private fun sendMedia(file: File, original: Boolean = true) {
        // An oversized file only shows the dialog and is skipped. In a loop, the other files are
        // still sent, and one dialog is shown for each oversized file.
        if (file.getFileSizeMegaBytes() > FILE_SIZE_MB_THRESHOLD) {
            viewState.showFileOverSizeDialog()
            return
        }

        // Avatar uploads use the current user's id and ignore chatId. Their callbacks only log the
        // result.
        if (fileSendBundle.isAvatar) {
            interactor.uploadUserAvatar(file, currentUserHolder.userId)
                .subscribeOn(schedulers.io())
                .subscribe({
                    Timber.d("avatar upload sent")
                }, {
                    Timber.e(it)
                })
                .let(::connect)
            return
        }

        interactor.uploadFile(fileSendBundle.chatId, file, original)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe({
                Timber.d("upload sent")
            }, {
                Timber.e(it)
            })
            .let(::connect)
    }

    fun onClickImage(image: GridImage) {
        onSelectImageClick(image)
    }

    fun onDateTimeClick() {
        // Leaves the picker first, so the new screen opens in its place rather than on top of it.
        flowRouter.exit()
        flowRouter.navigateTo(Screens.addDateTime(fileSendBundle.chatId))
    }

    fun onVoteClick() {
        flowRouter.exit()
        flowRouter.navigateTo(Screens.pollCreationScreen(fileSendBundle.chatId))
    }
}
