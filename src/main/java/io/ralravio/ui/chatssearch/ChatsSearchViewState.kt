/*
 * Implements ChatsSearchView as a Moxy view state between the presenter and the attached views.
 * Each method wraps its arguments in a command and records it in the command queue. It then
 * applies the call to every attached view and lets the strategy act on the applied command. When
 * no view is attached, the method stops after recording, so the queue replays the call when a view
 * attaches.
 */
package io.ralravio.ui.chatssearch

import io.ralravio.core.data.items.AutocompleteItem
import io.ralravio.core.model.chat.Chat
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `ChatsSearchView$$State` : MvpViewState<ChatsSearchView>(), ChatsSearchView {
    override fun fillChats(chats: List<Chat>, count: Int, showMoreChatsFlag: Boolean) {
        val command = FillChatsCommand(chats, count, showMoreChatsFlag)
        // Recording must come before the view check; otherwise calls made while detached would be
        // lost instead of replayed.
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach { it.fillChats(chats, count, showMoreChatsFlag) }
        // Runs only when views received the call; a one-execution command is removed from the
        // queue at this step.
        viewCommands.afterApply(command)
    }

    override fun fillUsers(users: List<AutocompleteItem>, count: Int, showMoreUsersFlag: Boolean) {
        val command = FillUsersCommand(users, count, showMoreUsersFlag)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach { it.fillUsers(users, count, showMoreUsersFlag) }
        viewCommands.afterApply(command)
    }

    override fun showLoader() {
        // Add-to-end-single drops an earlier command of the same kind and appends this one. After
        // show, hide, show, a reattached view replays hide and then show, so it ends with the
        // loader visible.
        val command = ShowLoaderCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach { it.showLoader() }
        viewCommands.afterApply(command)
    }

    override fun hideLoader() {
        val command = HideLoaderCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach { it.hideLoader() }
        viewCommands.afterApply(command)
    }

    override fun showKeyboard() {
        // With the one-execution strategy, a call made while detached waits in the queue and runs
        // once on the next attach.
        val command = ShowKeyboardCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach { it.showKeyboard() }
        viewCommands.afterApply(command)
    }

    override fun showEnterConfirmation(chatId: Int) {
        val command = ShowEnterConfirmationCommand(chatId)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach { it.showEnterConfirmation(chatId) }
        viewCommands.afterApply(command)
    }

    /**
     * Stores the fillChats arguments for replay; the name string tags the command, and the class
     * selects its strategy.
     */
    inner class FillChatsCommand(
        val chats: List<Chat>,
        val count: Int,
        val showMoreChatsFlag: Boolean
    ) :
        ViewCommand<ChatsSearchView>("fillChats", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ChatsSearchView) {
            mvpView.fillChats(chats, count, showMoreChatsFlag)
        }
    }

    inner class FillUsersCommand(
        val users: List<AutocompleteItem>,
        val count: Int,
        val showMoreUsersFlag: Boolean
    ) :
        ViewCommand<ChatsSearchView>("fillUsers", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ChatsSearchView) {
            mvpView.fillUsers(users, count, showMoreUsersFlag)
        }
    }

    inner class ShowLoaderCommand :
        ViewCommand<ChatsSearchView>("showLoader", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ChatsSearchView) {
            mvpView.showLoader()
        }
    }

    inner class HideLoaderCommand :
        ViewCommand<ChatsSearchView>("hideLoader", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ChatsSearchView) {
            mvpView.hideLoader()
        }
    }

    inner class ShowKeyboardCommand :
        ViewCommand<ChatsSearchView>("showKeyboard", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ChatsSearchView) {
            mvpView.showKeyboard()
        }
    }

    /**
     * Keeps the chat id, so a confirmation requested while detached still names the right chat
     * when it is delivered.
     */
    inner class ShowEnterConfirmationCommand(val chatId: Int) :
        ViewCommand<ChatsSearchView>("showEnterConfirmation", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ChatsSearchView) {
            mvpView.showEnterConfirmation(chatId)
        }
    }
}
