/*
 * Sits between the presenter and any attached fragments. Each showContacts call is recorded as a
 * command so that views attaching later receive it again.
 */
package io.ralravio.ui.startconversation

import io.ralravio.core.model.user.RalravioUser
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy

class `StartConversationView$$State` : MvpViewState<StartConversationView>(),
    StartConversationView {

    override fun showContacts(users: List<RalravioUser>) {
        val command = ShowContactsCommand(users)
        // Recorded before the no-view check, so a list sent while no fragment is attached is still
        // replayed on attach.
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach {
            it.showContacts(users)
        }

        viewCommands.afterApply(command)
    }

    inner class ShowContactsCommand(val users: List<RalravioUser>) : ViewCommand<StartConversationView>(
        "showContacts", AddToEndSingleStrategy::class.java
    ) {
        override fun apply(mvpView: StartConversationView) {
            mvpView.showContacts(users)
        }
    }

}
