/*
 * The view has one command, showVideo, and only its latest call is kept for replay.
 */
package io.ralravio.ui.fileViewerVideo

import java.io.File
import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle

interface FileViewerVideoView : MvpView {
    @AddToEndSingle
    fun showVideo(file: File)
}
