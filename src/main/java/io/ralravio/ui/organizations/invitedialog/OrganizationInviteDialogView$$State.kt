/*
 * Moxy view state for the invite dialog. Each view method wraps its arguments in a command,
 * records it, then forwards the call to every attached view. Both commands use
 * AddToEndSingleStrategy, so at most one of each kind is kept, and a view attached later gets the
 * latest organization and inviter name.
 */
package io.ralravio.ui.organizations.invitedialog

import io.ralravio.core.model.organization.Organization
import io.ralravio.core.model.url.RalravioUrl
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy

class `OrganizationInviteDialogView$$State` : MvpViewState<OrganizationInviteDialogView>(),
    OrganizationInviteDialogView {

    override fun showOrganization(org: Organization, avatarUrl: RalravioUrl) {
        val command = ShowOrganizationCommand(org, avatarUrl)
        // The command is recorded before the view check, so it is kept even with no view attached
        // and is replayed when one attaches.
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) view.showOrganization(org, avatarUrl)
        viewCommands.afterApply(command)
    }

    override fun showInviter(name: String) {
        val command = ShowInviterCommand(name)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) view.showInviter(name)
        viewCommands.afterApply(command)
    }

    inner class ShowOrganizationCommand(@JvmField val org: Organization, @JvmField val avatarUrl: RalravioUrl) :
        ViewCommand<OrganizationInviteDialogView>("showOrganization", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: OrganizationInviteDialogView) {
            mvpView.showOrganization(org, avatarUrl)
        }
    }

    inner class ShowInviterCommand(@JvmField val name: String) :
        ViewCommand<OrganizationInviteDialogView>("showInviter", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: OrganizationInviteDialogView) {
            mvpView.showInviter(name)
        }
    }
}
