/*
 * Declares the three screen updates the presenter sends; for each one, only the latest call stays
 * queued for views that attach later.
 */
package io.ralravio.ui.chat.reactions

import io.ralravio.core.model.post.items.UserReactedItem
import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle

interface UsersReactedView : MvpView {
    @AddToEndSingle
    fun showUsersReacted(users: List<UserReactedItem>)

    @AddToEndSingle
    fun showReactionUsersReactedAt(reaction: String)

    @AddToEndSingle
    fun showReactionsCounter(count: Int)
}
