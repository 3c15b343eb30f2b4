/*
 * View fed by the presenter; only the latest note and name persist.
 */
package io.ralravio.ui.userinfo

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle

interface AddUserNoteView : MvpView {
    @AddToEndSingle
    fun setNote(note: String)
    @AddToEndSingle
    fun setCustomName(name: String)
}
