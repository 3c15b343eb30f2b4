/*
 * Moxy view state for the organization list. Each showOrgs call is recorded as an
 * add-to-end-single command so it can be replayed to views that attach later, then forwarded to
 * the views attached now.
 */
package io.ralravio.ui.organizations

import io.ralravio.core.model.chat.OrgItemData
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy

class `OrganizationsListView$$State` :
    MvpViewState<OrganizationsListView>(),
    OrganizationsListView {
    inner class ShowOrgsCommand(@JvmField val items: List<OrgItemData>) :
        ViewCommand<OrganizationsListView>(
            "showOrgs",
            AddToEndSingleStrategy::class.java
        ) {
        override fun apply(mvpView: OrganizationsListView) {
            mvpView.showOrgs(items)
        }
    }

    override fun showOrgs(items: List<OrgItemData>) {
        val command = ShowOrgsCommand(items)
        // The command is recorded before the no-view check, so a call made while no view is
        // attached is still replayed later.
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) view.showOrgs(items)

        viewCommands.afterApply(command)
    }
}
