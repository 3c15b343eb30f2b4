package io.ralravio.ui.profile.changeusername

import moxy.MvpView
import moxy.viewstate.strategy.alias.OneExecution

interface ChangeUserNameView : MvpView {

    /**
     * Delivered once; not replayed to a view that attaches again.
     */
    @OneExecution
    fun showCurrentUsername(username: String)

}
