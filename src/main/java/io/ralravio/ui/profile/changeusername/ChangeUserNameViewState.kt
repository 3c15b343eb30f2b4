package io.ralravio.ui.profile.changeusername

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `ChangeUserNameView$$State` : MvpViewState<ChangeUserNameView>(), ChangeUserNameView {

    override fun showCurrentUsername(username: String) {
        val command = ShowCurrentUsernameCommand(username)
        // The command is recorded first, so a name set while no view is attached still reaches the
        // view on attach, once.
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showCurrentUsername(username) }
        viewCommands.afterApply(command)
    }

    inner class ShowCurrentUsernameCommand constructor(val username: String) :
        ViewCommand<ChangeUserNameView>("showCurrentUsername", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ChangeUserNameView) {
            mvpView.showCurrentUsername(username)
        }
    }

}
