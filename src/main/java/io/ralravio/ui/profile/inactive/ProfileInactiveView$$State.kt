/*
 * Implements ProfileInactiveView by turning each call into a command and registering it with
 * viewCommands before applying it. The command is then applied to every attached view and reported
 * through afterApply. Both commands use AddToEndSingleStrategy, so a view that attaches later gets
 * only the latest email and the latest avatar replayed. If no view is attached, the command is
 * recorded but not applied.
 */
package io.ralravio.ui.profile.inactive

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy

class `ProfileInactiveView$$State` : MvpViewState<ProfileInactiveView>(), ProfileInactiveView {

    override fun showEmail(email: String) {
        val command = ShowEmailCommand(email)
        viewCommands.beforeApply(command)
        // The early return skips afterApply.
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.showEmail(email)
        }
        viewCommands.afterApply(command)
    }

    inner class ShowEmailCommand(val email: String) :
        ViewCommand<ProfileInactiveView>("showEmail", AddToEndSingleStrategy::class.java) {
        /**
         * Called when the recorded command is replayed to a view.
         */
        override fun apply(mvpView: ProfileInactiveView) {
            return mvpView.showEmail(email)
        }
    }

    override fun showAvatar(path: String) {
        val command = ShowAvatarCommand(path)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.showAvatar(path)
        }
        viewCommands.afterApply(command)
    }

    inner class ShowAvatarCommand(val path: String) :
        ViewCommand<ProfileInactiveView>("showAvatar", AddToEndSingleStrategy::class.java) {
        /**
         * Holds the path so the latest avatar can be reapplied to a view that attaches later.
         */
        override fun apply(mvpView: ProfileInactiveView) {
            return mvpView.showAvatar(path)
        }
    }
}
