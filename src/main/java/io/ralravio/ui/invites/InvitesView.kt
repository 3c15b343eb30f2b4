/*
 * Lists the commands the invites presenter sends to its screen. AddToEndSingle on each keeps only
 * the latest call per method in the view state, so a reattached view gets the last list,
 * completion state and selection.
 */
package io.ralravio.ui.invites

import io.ralravio.core.data.items.AutocompleteItem
import io.ralravio.core.model.invites.Invite
import io.ralravio.core.model.user.RalravioUser
import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle

interface InvitesView : MvpView {
    @AddToEndSingle
    fun showInvitesList(invites: List<Invite>, users: List<RalravioUser>)

    @AddToEndSingle
    fun clearInput()

    @AddToEndSingle
    fun fillComplete(list: List<AutocompleteItem>)

    @AddToEndSingle
    fun hideComplete()

    @AddToEndSingle
    fun renderUserSelectedState(selectedUser: RalravioUser?)
}
