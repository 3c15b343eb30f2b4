/*
 * Gives Moxy the FilePickerView$$State instance that buffers and replays the presenter's view
 * commands.
 */
package io.ralravio.ui.filepicker

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `FilePickerPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `FilePickerView$$State`()
    }
}
