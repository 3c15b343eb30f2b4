/*
 * Declares the screen's display operations; @AddToEndSingle on each keeps only its most recent
 * call for replay to a reattached view.
 */
package io.ralravio.ui.addUsersToChat

import io.ralravio.core.data.items.AutocompleteItem
import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle

interface AddUsersToChatView : MvpView {
    @AddToEndSingle
    fun fillComplete(list: List<AutocompleteItem>)
    @AddToEndSingle
    fun fillSelectedUsers(list: List<AutocompleteItem>)
    @AddToEndSingle
    fun disableGlobalFlag()

    @AddToEndSingle
    fun showLoading()
    @AddToEndSingle
    fun hideLoading()
}
