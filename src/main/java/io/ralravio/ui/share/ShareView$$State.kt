/*
 * Records and forwards ShareView calls. Each method wraps the call in a command and passes it to
 * viewCommands.beforeApply. It then calls every attached view and finally afterApply. With no view
 * attached it returns after recording, so the command can reach a view that attaches later.
 * showChats keeps only its latest list (AddToEndSingle), while a showSendDialog is applied once
 * and then dropped (OneExecution).
 */
package io.ralravio.ui.share

import io.ralravio.core.model.chat.Chat
import io.ralravio.core.model.chat.ChatItem

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `ShareView$$State` : MvpViewState<ShareView>(),
    ShareView {
    inner class ShowChatsCommand(val it: List<ChatItem>) :
        ViewCommand<ShareView>("showChats", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ShareView) {
            mvpView.showChats(it)
        }
    }

    override fun showChats(it: List<ChatItem>) {
        val command = ShowChatsCommand(it)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        // Every attached view gets the call directly.
        for (view in views) {
            view.showChats(it)
        }
        viewCommands.afterApply(command)
    }

    inner class ShowSendDialogCommand(val chat: Chat) :
        ViewCommand<ShareView>("showSendDialog", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ShareView) {
            mvpView.showSendDialog(chat)
        }
    }

    override fun showSendDialog(chat: Chat) {
        val command = ShowSendDialogCommand(chat)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.showSendDialog(chat)
        }
        viewCommands.afterApply(command)
    }
}
