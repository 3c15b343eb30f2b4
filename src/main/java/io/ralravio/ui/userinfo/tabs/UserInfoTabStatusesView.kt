/*
 * Declares the one command the statuses tab takes. AddToEndSingle keeps only the latest list for
 * replay.
 */
package io.ralravio.ui.userinfo.tabs

import io.ralravio.core.data.status.RichStatusItem
import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle

interface UserInfoTabStatusesView : MvpView {
    @AddToEndSingle
    fun showUserOrgStatuses(statuses: List<RichStatusItem>)
}
