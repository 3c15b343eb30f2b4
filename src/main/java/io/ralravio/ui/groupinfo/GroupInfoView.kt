/*
 * Lists the calls the group-info screen accepts; @AddToEndSingle keeps only each call's latest
 * instance for replay.
 */
package io.ralravio.ui.groupinfo

import io.ralravio.core.model.group.Group

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle

interface GroupInfoView : MvpView {

    @AddToEndSingle
    fun setGroup(group: Group)

    @AddToEndSingle
    fun showNotAMember()
}
