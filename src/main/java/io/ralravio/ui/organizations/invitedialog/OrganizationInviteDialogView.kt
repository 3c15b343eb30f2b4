/*
 * Contract the invite dialog presenter uses; AddToEndSingle keeps only the latest call of each
 * method, to replay it to a newly attached view.
 */
package io.ralravio.ui.organizations.invitedialog

import io.ralravio.core.model.organization.Organization
import io.ralravio.core.model.url.RalravioUrl
import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle

interface OrganizationInviteDialogView : MvpView {

    @AddToEndSingle
    fun showOrganization(org: Organization, avatarUrl: RalravioUrl)

    @AddToEndSingle
    fun showInviter(name: String)
}
