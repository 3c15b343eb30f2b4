/*
 * Screen contract a presenter drives for the invites chat, covering the invite list, input
 * clearing, autocomplete, user selection and a name length error. Every method is AddToEndSingle,
 * so only its latest call is kept for replay.
 */
package io.ralravio.ui.invites.chat

import io.ralravio.core.data.items.AutocompleteItem
import io.ralravio.core.model.invites.Invite
import io.ralravio.core.model.user.RalravioUser
import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle

interface InvitesChatView : MvpView {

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

    @AddToEndSingle
    fun showNameMinLengthError(minLength: Int)
}
