/*
 * Fetches the file for the video screen and drives its view. On receiving the file, it downloads
 * it to internal storage and, once that completes, passes the local File to the view. A save
 * request downloads the same file to the gallery and then posts a message. Errors from either
 * download are only logged.
 */
package io.ralravio.ui.fileViewerVideo

import io.ralravio.R
import io.ralravio.core.data.file.DownloadsRepository
import io.ralravio.core.model.post.RalravioFile
import io.ralravio.core.presentation.flow.FlowRouter
import io.ralravio.core.presentation.mvp.BasePresenter
import io.ralravio.core.system.message.SystemMessageNotifier
import io.ralravio.core.system.resources.ResourceManager
import javax.inject.Inject
import timber.log.Timber

class FileViewerVideoPresenter @Inject constructor(
    private val interactor: FileViewerVideoInteractor,
    private val flowRouter: FlowRouter,
    private val notifier: SystemMessageNotifier,
    private val resourceManager: ResourceManager,
) : BasePresenter<FileViewerVideoView>() {
    /**
     * Null until onRalravioFileReceived runs; saveToGallery reads it.
     */
    var ralravioFile: RalravioFile? = null

    fun onRalravioFileReceived(ralravioFile: RalravioFile) {
        // The file is stored before the download starts, so saveToGallery can use it even while
        // playback is still loading.
        this.ralravioFile = ralravioFile
        connect(
            interactor.downloadToNew(
                ralravioFile,
                DownloadsRepository.SaveLocation.INTERNAL_STORAGE
            )
                .subscribe({
                    // The local file is looked up only after the download completes, so it is on
                    // disk when the player opens it.
                    viewState.showVideo(
                        interactor.getAndroidFile(ralravioFile)
                    )
                }, {
                    // After a failure the view keeps its progress bar and no video is shown.
                    Timber.e(it)
                })
        )
    }

    fun saveToGallery() {
        val ralravioFile = this.ralravioFile
        // A tap before any file has been received does nothing.
        if (ralravioFile != null) {
            connect(
                interactor.downloadToNew(
                    ralravioFile,
                    DownloadsRepository.SaveLocation.GALLERY
                )
                    .subscribe({
                        // The message is sent only after the gallery download has finished.
                        notifier.send(resourceManager.getString(R.string.chat_saving_file))
                    }, {
                        Timber.e(it)
                    })
            )
        }
    }

    fun onBackPressed() {
        flowRouter.exit()
    }
}
