/*
 * Records each showVideo call as a command and passes it to every attached view, so Moxy can
 * replay the stored command to views that attach later.
 */
package io.ralravio.ui.fileViewerVideo

import java.io.File
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy

class `FileViewerVideoView$$State` : MvpViewState<io.ralravio.ui.fileViewerVideo.FileViewerVideoView>()
    , FileViewerVideoView {
    override fun showVideo(file: File) {
        val command = ShowVideoCommand(file)
        // The command is recorded before the view check, so it is kept even with no view attached.
        // AddToEndSingle drops any earlier showVideo.
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }
        val views: Set<FileViewerVideoView?> = views
        for (view in views) {
            view?.showVideo(file)
        }
        viewCommands.afterApply(command)
    }

    inner class ShowVideoCommand(val file: File) :
        ViewCommand<FileViewerVideoView>("showVideo", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: FileViewerVideoView?) {
            mvpView?.showVideo(file)
        }
    }
}
