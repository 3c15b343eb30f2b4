/*
 * Declares the media viewer screen's commands: each display call keeps only its latest call for
 * replay to a reattached view, while sharing runs once.
 */
package io.ralravio.ui.media

import io.ralravio.core.data.items.FileItem

import java.io.File

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

interface MediaViewerView: MvpView {

    @AddToEndSingle
    fun showFiles(files: List<FileItem>, selectedIndex: Int)

    @AddToEndSingle
    fun showUI(visible: Boolean, animatted: Boolean)

    @AddToEndSingle
    fun setTitle(title: String)

    @OneExecution
    fun shareFile(file: File, mimeType: String)

}
