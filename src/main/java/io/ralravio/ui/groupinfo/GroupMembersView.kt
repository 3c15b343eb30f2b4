/*
 * Declares the one view call this screen needs; each new list supersedes the previously queued
 * one.
 */
package io.ralravio.ui.groupinfo

import io.ralravio.core.data.items.GroupMemberData
import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle

interface GroupMembersView : MvpView {

    @AddToEndSingle
    fun setUsersList(vms: List<GroupMemberData>)
}
