/*
 * Records each showUserOrgStatuses call as a Moxy command and forwards it to every attached view.
 * Views that attach later can then be given the stored list again.
 */
package io.ralravio.ui.userinfo.tabs

import io.ralravio.core.data.status.RichStatusItem
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy

class `UserInfoTabStatusesView$$State` : MvpViewState<UserInfoTabStatusesView>(),
    UserInfoTabStatusesView {

    override fun showUserOrgStatuses(statuses: List<RichStatusItem>) {
        val command = ShowUserOrgStatusesCommand(statuses)
        // beforeApply runs ahead of the no-view check, so the command is stored even when no view
        // is attached. AddToEndSingleStrategy keeps only the newest command of this kind.
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.showUserOrgStatuses(statuses)
        }
        viewCommands.afterApply(command)
    }

    inner class ShowUserOrgStatusesCommand(val statuses: List<RichStatusItem>) :
        ViewCommand<UserInfoTabStatusesView>(
            "showUserOrgStatuses",
            AddToEndSingleStrategy::class.java
        ) {
        /**
         * Called when the stored list is replayed to a view that attaches after the original call.
         */
        override fun apply(mvpView: UserInfoTabStatusesView) {
            mvpView.showUserOrgStatuses(statuses)
        }
    }
}
