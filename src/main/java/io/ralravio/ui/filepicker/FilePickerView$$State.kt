/*
 * Records the presenter's view calls as Moxy commands and forwards them to every attached view.
 * Each method follows the same pattern: it builds a command, lets viewCommands store it according
 * to its strategy, stops early when no view is attached so the command can be applied once a view
 * attaches, and otherwise calls the views and then reports the command as applied.
 */
package io.ralravio.ui.filepicker

import io.ralravio.core.data.media.GridImage
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

open class `FilePickerView$$State` : MvpViewState<FilePickerView>(), FilePickerView {

    override fun showPhotos(photos: List<GridImage>) {
        val command = ShowPhotosCommand(photos)
        // beforeApply runs even when no view is attached. This is what lets a command issued
        // during detachment reach the view after it reattaches.
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showPhotos(photos)
        }
        // afterApply lets the strategy drop commands that should not be replayed again.
        viewCommands.afterApply(command)
    }

    override fun showSendButton(b: Boolean) {
        val command = ShowSendButtonCommand(b)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showSendButton(b)
        }
        viewCommands.afterApply(command)
    }

    override fun hide() {
        val command = HideCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.hide()
        }
        viewCommands.afterApply(command)
    }

    override fun showFileOverSizeDialog() {
        val command = ShowFileOverSizeDialogCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showFileOverSizeDialog()
        }
        viewCommands.afterApply(command)
    }

    inner class ShowPhotosCommand(
        val photos: List<GridImage>
    ) : ViewCommand<FilePickerView>("showPhotos", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: FilePickerView) {
            mvpView.showPhotos(photos)
        }
    }

    inner class ShowSendButtonCommand(
        val b: Boolean
    ) : ViewCommand<FilePickerView>("showSendButton", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: FilePickerView) {
            mvpView.showSendButton(b)
        }
    }

    inner class HideCommand : ViewCommand<FilePickerView>("hide", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: FilePickerView) {
            mvpView.hide()
        }
    }

    inner class ShowFileOverSizeDialogCommand : ViewCommand<FilePickerView>("showFileOverSizeDialog", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: FilePickerView) {
            mvpView.showFileOverSizeDialog()
        }
    }
}
