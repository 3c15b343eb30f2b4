package io.ralravio.ui.profile.changeusername

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle

interface ChangeUserNameView : MvpView {

    /**
     * Only the latest name is kept and replayed when a view attaches again.
     */
    @AddToEndSingle
    fun showCurrentUsername(username: String)

}
