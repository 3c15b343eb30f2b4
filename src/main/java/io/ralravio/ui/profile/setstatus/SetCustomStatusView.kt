/*
 * Lists the screen actions the presenter drives; each annotation chooses how Moxy replays that
 * call when a view is recreated.
 */
package io.ralravio.ui.profile.setstatus

import io.ralravio.core.presentation.mvp.BaseView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

interface SetCustomStatusView : BaseView {

    @OneExecution
    fun setStatus(it: String)

    @AddToEndSingle
    fun setOrganizationTitle(title: String)

    @AddToEndSingle
    fun setCommonStatus()

    @AddToEndSingle
    fun showRemoveButton()
}
