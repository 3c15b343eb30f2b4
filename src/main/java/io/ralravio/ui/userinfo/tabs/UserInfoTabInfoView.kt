/*
 * Declares the info tab's single command, showing a note, kept as one latest entry for replay.
 */
package io.ralravio.ui.userinfo.tabs

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle

interface UserInfoTabInfoView: MvpView {

    @AddToEndSingle
   fun showUserNote(note: String)
}
