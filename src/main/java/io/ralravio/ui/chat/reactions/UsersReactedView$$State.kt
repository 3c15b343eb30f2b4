/*
 * Records and replays commands for UsersReactedView so that views attaching later still get the
 * latest updates. Each method wraps its argument in a command and passes it to
 * viewCommands.beforeApply. If no view is attached, it stops there. Otherwise it calls the same
 * method on every attached view and then calls afterApply. Under the AddToEndSingle strategy, a
 * new command replaces any queued one with the same tag, so only the latest list, reaction and
 * count are replayed.
 */
package io.ralravio.ui.chat.reactions

import io.ralravio.core.model.post.items.UserReactedItem
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy

open class `UsersReactedView$$State` : MvpViewState<UsersReactedView>(), UsersReactedView {

    /**
     * The tag string equals the method name, and the strategy uses it to find and replace an
     * earlier command of the same kind.
     */
    inner class ShowUsersReactedCommand(val users: List<UserReactedItem>) : ViewCommand<UsersReactedView>(
        "showUsersReacted", AddToEndSingleStrategy::class.java
    ) {
        override fun apply(mvpView: UsersReactedView) {
            mvpView.showUsersReacted(users)
        }
    }

    inner class ShowReactionUsersReactedAtCommand(val reaction: String) : ViewCommand<UsersReactedView>(
        "showReactionUsersReactedAt", AddToEndSingleStrategy::class.java
    ) {
        override fun apply(mvpView: UsersReactedView) {
            mvpView.showReactionUsersReactedAt(reaction)
        }
    }

    inner class ShowReactionsCounterCommand(val count: Int) : ViewCommand<UsersReactedView>(
        "showReactionsCounter", AddToEndSingleStrategy::class.java
    ) {
        override fun apply(mvpView: UsersReactedView) {
            mvpView.showReactionsCounter(count)
        }
    }

    override fun showUsersReacted(users: List<UserReactedItem>) {
        val command = ShowUsersReactedCommand(users)
        viewCommands.beforeApply(command)

        // The command was already queued by beforeApply, so returning here still lets it reach a
        // view that attaches later.
        if (hasNotView()) return

        views.forEach {
            it.showUsersReacted(users)
        }

        viewCommands.afterApply(command)
    }

    override fun showReactionUsersReactedAt(reaction: String) {
        val command = ShowReactionUsersReactedAtCommand(reaction)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.showReactionUsersReactedAt(reaction)
        }

        viewCommands.afterApply(command)
    }

    override fun showReactionsCounter(count: Int) {
        val command = ShowReactionsCounterCommand(count)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.showReactionsCounter(count)
        }

        viewCommands.afterApply(command)
    }
}
