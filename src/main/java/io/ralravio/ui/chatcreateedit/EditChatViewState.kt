/*
 * Queues the edit-chat screen's commands and forwards them to the attached views. Each method
 * wraps its arguments in a command object, hands it to viewCommands, and, when views are attached,
 * calls the same method on each one. The queued command objects let the same calls be replayed
 * onto a view that attaches later. Which queued commands survive is set by each command's strategy
 * and tag.
 */
package io.ralravio.ui.chatcreateedit

import io.ralravio.core.model.chat.AdditionalChatSettingsUIState
import io.ralravio.core.model.chat.ChatSettingsUIState

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.AddToEndSingleTagStrategy

class `EditChatView$$State` : MvpViewState<EditChatView>(), EditChatView {
    /**
     * The command is queued before the no-view check, so a call made while no view is attached is
     * kept for replay instead of being lost.
     */
    override fun setChatData(uiState: ChatSettingsUIState) {
        val command = SetChatDataCommand(uiState)
        this.viewCommands.beforeApply(command)
        if (this.hasNotView()) {
            return
        } else {
            // The view collection is iterated without a type, so each entry is cast to
            // EditChatView before the call.
            val viewIterator: Iterator<*> = this.views.iterator()

            while (viewIterator.hasNext()) {
                val view = viewIterator.next() as EditChatView
                view.setChatData(uiState)
            }

            // afterApply runs only when views actually received the call; the early return above
            // skips it.
            this.viewCommands.afterApply(command)
        }
    }


    override fun setAdditionalSettings(uiState: AdditionalChatSettingsUIState) {
        val command = SetAdditionalSettingsCommand(uiState)
        this.viewCommands.beforeApply(command)
        if (this.hasNotView()) {
            return
        } else {
            val viewIterator: Iterator<*> = this.views.iterator()

            while (viewIterator.hasNext()) {
                val view = viewIterator.next() as EditChatView
                view.setAdditionalSettings(uiState)
            }

            this.viewCommands.afterApply(command)
        }
    }

    /**
     * The two setOrg overloads have separate command classes, SetOrgCommand and SetOrg1Command,
     * both under the "setOrg" tag.
     */
    override fun setOrg(orgTitle: String) {
        val command = SetOrgCommand(orgTitle)
        this.viewCommands.beforeApply(command)
        if (this.hasNotView()) {
            return
        } else {
            val viewIterator: Iterator<*> = this.views.iterator()

            while (viewIterator.hasNext()) {
                val view = viewIterator.next() as EditChatView
                view.setOrg(orgTitle)
            }

            this.viewCommands.afterApply(command)
        }
    }

    override fun setOrg(resourceId: Int) {
        val command = SetOrg1Command(resourceId)
        this.viewCommands.beforeApply(command)
        if (this.hasNotView()) {
            return
        } else {
            val viewIterator: Iterator<*> = this.views.iterator()

            while (viewIterator.hasNext()) {
                val view = viewIterator.next() as EditChatView
                view.setOrg(resourceId)
            }

            this.viewCommands.afterApply(command)
        }
    }

    /**
     * showLoading and hideLoading come from BaseView and follow the same queue-then-forward steps.
     */
    override fun showLoading() {
        val command = ShowLoadingCommand()
        this.viewCommands.beforeApply(command)
        if (this.hasNotView()) {
            return
        } else {
            val viewIterator: Iterator<*> = this.views.iterator()

            while (viewIterator.hasNext()) {
                val view = viewIterator.next() as EditChatView
                view.showLoading()
            }

            this.viewCommands.afterApply(command)
        }
    }

    override fun hideLoading() {
        val command = HideLoadingCommand()
        this.viewCommands.beforeApply(command)
        if (this.hasNotView()) {
            return
        } else {
            val viewIterator: Iterator<*> = this.views.iterator()

            while (viewIterator.hasNext()) {
                val view = viewIterator.next() as EditChatView
                view.hideLoading()
            }

            this.viewCommands.afterApply(command)
        }
    }

    /**
     * AddToEndSingleStrategy keeps at most one queued command of this class, so a newer call
     * replaces the older one in the queue.
     */
    inner class SetChatDataCommand(val uiState: ChatSettingsUIState) :
        ViewCommand<EditChatView>("setChatData", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: EditChatView) {
            mvpView.setChatData(uiState)
        }
    }

    inner class SetAdditionalSettingsCommand(val uiState: AdditionalChatSettingsUIState) :
        ViewCommand<EditChatView>("setAdditionalSettings", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: EditChatView) {
            mvpView.setAdditionalSettings(uiState)
        }
    }

    inner class SetOrgCommand(val orgTitle: String) :
        ViewCommand<EditChatView>("setOrg", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: EditChatView) {
            mvpView.setOrg(orgTitle)
        }
    }

    /**
     * Because this is a different class from SetOrgCommand, queuing one setOrg form does not
     * remove the other.
     */
    inner class SetOrg1Command(val resourceId: Int) :
        ViewCommand<EditChatView>("setOrg", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: EditChatView) {
            mvpView.setOrg(resourceId)
        }
    }

    /**
     * Both loading commands share the "loading" tag under the tag-based strategy, so a show or a
     * hide replaces the other in the queue and a reattached view sees only the latest state.
     */
    inner class ShowLoadingCommand :
        ViewCommand<EditChatView>("loading", AddToEndSingleTagStrategy::class.java) {
        override fun apply(mvpView: EditChatView) {
            mvpView.showLoading()
        }
    }

    inner class HideLoadingCommand :
        ViewCommand<EditChatView>("loading", AddToEndSingleTagStrategy::class.java) {
        /**
         * apply is what the queue calls when replaying this command onto a newly attached view.
         */
        override fun apply(mvpView: EditChatView) {
            mvpView.hideLoading()
        }
    }
}
