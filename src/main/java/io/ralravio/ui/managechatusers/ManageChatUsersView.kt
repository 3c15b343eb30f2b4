/*
 * Declares the only call the presenter makes to the screen: show the managed user rows, with Moxy
 * keeping just the latest call.
 */
package io.ralravio.ui.managechatusers

import io.ralravio.core.data.items.ManagedUserItem
import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle

interface ManageChatUsersView: MvpView {

    @AddToEndSingle
    fun renderUsers(entries: List<ManagedUserItem>)
}
