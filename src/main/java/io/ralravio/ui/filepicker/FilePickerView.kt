/*
 * Defines what the picker screen can show: the photo grid, the send button, hiding itself, and the
 * oversize dialog.
 */
package io.ralravio.ui.filepicker

import io.ralravio.core.data.media.GridImage
import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

interface FilePickerView : MvpView {
    /**
     * The strategy annotations decide which generated command class each method uses in
     * FilePickerView$$State.
     */
    @AddToEndSingle
    fun showPhotos(photos: List<GridImage>)

    @OneExecution
    fun showSendButton(b: Boolean)

    @OneExecution
    fun hide()

    @OneExecution
    fun showFileOverSizeDialog()
}
