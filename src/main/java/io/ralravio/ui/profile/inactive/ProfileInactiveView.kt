/*
 * Lists what the presenter can push to the screen; @AddToEndSingle keeps only each method's latest
 * call for replay.
 */
package io.ralravio.ui.profile.inactive

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle

interface ProfileInactiveView : MvpView {

    @AddToEndSingle
    fun showEmail(email: String)

    @AddToEndSingle
    fun showAvatar(path: String)

}
