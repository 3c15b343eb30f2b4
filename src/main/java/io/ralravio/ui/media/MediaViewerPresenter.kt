/*
 * Drives the media viewer. On first attach it builds UI models for the bundle's files on the io
 * scheduler. Then, on the ui scheduler, it sets the title and hands the list to the view at the
 * bundle's start index. It tracks the selected page and whether the top and bottom bars are shown,
 * toggling them on taps and showing them on page changes. Download and share both call
 * interactor.downloadToNew for the selected file, saving to the gallery or to internal storage.
 * Sharing then passes the saved file to the view.
 */
package io.ralravio.ui.media

import io.ralravio.R
import io.ralravio.core.data.file.DownloadsRepository
import io.ralravio.core.model.post.RalravioFile
import io.ralravio.core.presentation.flow.FlowRouter
import io.ralravio.core.presentation.mvp.BasePresenter
import io.ralravio.core.schedulers.SchedulersProvider
import io.ralravio.core.system.message.SystemMessageNotifier
import io.ralravio.core.system.resources.ResourceManager
import io.ralravio.ui.global.ErrorHandler
import javax.inject.Inject
import timber.log.Timber

class MediaViewerPresenter @Inject constructor(
    private val interactor: MediaViewerInteractor,
    private val fileViewerBundle: ImageViewerBundle,
    private val flowRouter: FlowRouter,
    private val errorHandler: ErrorHandler,
    private val systemMessage: SystemMessageNotifier,
    private val resourceManager: ResourceManager,
    private val schedulers: SchedulersProvider
) : BasePresenter<MediaViewerView>() {

    /**
     * Starts at 0 but is overwritten from the bundle on first attach. Download and share read it
     * with getOrNull, so an out-of-range value does nothing.
     */
    var selectedIndex = 0
    var ralravioFile: RalravioFile? = null
    /**
     * Starts false to match the bars hidden in onFirstViewAttach. onPagerClick flips it and
     * onPageSelected sets it to true.
     */
    var uiIsShowing = false

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        selectedIndex = fileViewerBundle.index

        viewState.showUI(false, false)
        interactor.getFilesUIModels(fileViewerBundle.files)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .subscribe({
                    showTitle()
                    viewState.showFiles(it, selectedIndex)
                }, {
                    errorHandler.proceed(it) {
                        Timber.e(it)
                    }
                }).connect()

    }


    /**
     * Formats a one-based position. For example, selectedIndex 2 with 5 files passes "3" and "5"
     * to the fileviewer_title string.
     */
    private fun showTitle() {
        val title = resourceManager.getString(
                R.string.fileviewer_title,
                (selectedIndex + 1).toString(),
                fileViewerBundle.files.size.toString()
        )
        viewState.setTitle(title)
    }

    fun showFiles() {
        // first() throws on an empty files list, so this needs at least one file.
        onRalravioFileReceived(fileViewerBundle.files.first())
        viewState.setTitle("")
        viewState.showUI(false, false)
    }

    fun onRalravioFileReceived(ralravioFile: RalravioFile) {
        this.ralravioFile = ralravioFile
        // Saves to the gallery. On success a saving message is sent, and failures are only logged.
        interactor.downloadToNew(ralravioFile, DownloadsRepository.SaveLocation.GALLERY)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .subscribe({
                    systemMessage.send(resourceManager.getString(R.string.chat_saving_file))
                }, {
                    Timber.e(it)
                }).connect()
    }

    fun onBackPressed() {
        flowRouter.exit()
    }

    fun onPageSelected(position: Int) {
        selectedIndex = position
        showTitle()

        uiIsShowing = true
        viewState.showUI(uiIsShowing, true)
    }

    fun onPermissionReceived() {
        showFiles()
    }

    fun onRestore() {
        viewState.showUI(true, true)
    }

    fun onStart() {
        viewState.showUI(false, true)
    }

    fun onPagerClick() {
        uiIsShowing = !uiIsShowing
        viewState.showUI(uiIsShowing, true)
    }

    fun onDownloadClick() {
        // An index outside the list leaves the call with nothing to download.
        fileViewerBundle.files.getOrNull(selectedIndex)?.let {
            onRalravioFileReceived(it)
        }
    }

    fun onShareClick() {
        fileViewerBundle.files.getOrNull(selectedIndex)?.let {
            // Saves to internal storage rather than the gallery, then passes the result to the
            // view for sharing with the source file's mime type. Errors are only logged.
            interactor.downloadToNew(it, DownloadsRepository.SaveLocation.INTERNAL_STORAGE)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .subscribe({ file ->
                    viewState.shareFile(file, it.mimeType ?: "")
                }, { e ->
                    Timber.e(e)
                })
                .connect()
        }
    }
}
