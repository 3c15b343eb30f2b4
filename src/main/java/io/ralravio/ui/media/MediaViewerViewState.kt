/*
 * Implements MediaViewerView as a Moxy view state that records each call as a command, forwards it
 * to every attached view, and keeps it in a queue for views that attach later. Every method
 * follows the same order: wrap the arguments in a command, let its strategy update the queue,
 * deliver it if a view is attached, then notify the queue after delivery. Display commands replace
 * any earlier command of the same kind, while the share command is dropped once delivered.
 */
package io.ralravio.ui.media

import io.ralravio.core.data.items.FileItem

import java.io.File

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `MediaViewerView$$State` : MvpViewState<MediaViewerView>(), MediaViewerView {

    override fun showFiles(files: List<FileItem>, selectedIndex: Int) {
        val command = ShowFilesCommand(files, selectedIndex)
        // The strategy edits the queue before delivery, so the command is kept even when no view
        // is attached and is replayed on attach.
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach {
            it.showFiles(files, selectedIndex)
        }

        viewCommands.afterApply(command)
    }

    override fun showUI(visible: Boolean, animatted: Boolean) {
        val command = ShowUICommand(visible, animatted)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach {
            it.showUI(visible, animatted)
        }

        viewCommands.afterApply(command)
    }

    override fun setTitle(title: String) {
        val command = SetTitleCommand(title)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach {
            it.setTitle(title)
        }

        viewCommands.afterApply(command)
    }

    override fun shareFile(file: File, mimeType: String) {
        val command = ShareFileCommand(file, mimeType)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach {
            it.shareFile(file, mimeType)
        }

        // Removes the one-time share command from the queue now that it has been delivered, so a
        // later attach does not repeat it.
        viewCommands.afterApply(command)
    }

    /**
     * Each command stores its arguments so the queue can replay the call on a later view.
     */
    inner class ShowFilesCommand(
        val files: List<FileItem>,
        val selectedIndex: Int
    ) : ViewCommand<MediaViewerView>("showFiles", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: MediaViewerView) {
            mvpView.showFiles(files, selectedIndex)
        }
    }

    inner class ShowUICommand(
        val visible: Boolean,
        val animatted: Boolean
    ) : ViewCommand<MediaViewerView>("showUI", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: MediaViewerView) {
            mvpView.showUI(visible, animatted)
        }
    }

    inner class SetTitleCommand(
        val title: String
    ) : ViewCommand<MediaViewerView>("setTitle", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: MediaViewerView) {
            mvpView.setTitle(title)
        }
    }

    inner class ShareFileCommand(
        val file: File,
        val mimeType: String
    ) : ViewCommand<MediaViewerView>("shareFile", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: MediaViewerView) {
            mvpView.shareFile(file, mimeType)
        }
    }
}
