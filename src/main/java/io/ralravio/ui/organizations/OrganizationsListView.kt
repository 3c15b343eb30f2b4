/*
 * View contract for the organization list; only the latest showOrgs call is kept for replay.
 */
package io.ralravio.ui.organizations

import io.ralravio.core.model.chat.OrgItemData
import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle

interface OrganizationsListView: MvpView {
    @AddToEndSingle
    fun showOrgs(items: List<OrgItemData>)
}
