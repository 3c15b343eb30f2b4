/*
 * Records and forwards view commands for AddUsersToChatView. Each method wraps its call in a
 * command and passes it to viewCommands.beforeApply so Moxy keeps it for replay. It stops there
 * when no view is attached; otherwise it calls every attached view and then afterApply. With
 * AddToEndSingleStrategy a newer command of the same type replaces the older one in the queue, so
 * a view that attaches later receives only the latest call of each kind.
 */
package io.ralravio.ui.addUsersToChat

import io.ralravio.core.data.items.AutocompleteItem
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy

class `AddUsersToChatView$$State` : MvpViewState<AddUsersToChatView>(), AddUsersToChatView {
    override fun fillComplete(list: List<AutocompleteItem>) {
        val command = FillCompleteCommand(list)
        // Queued before the view check, so the latest list survives while no view is attached.
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        this.views.forEach {
            it.fillComplete(list)
        }

        viewCommands.afterApply(command)
    }

    override fun fillSelectedUsers(list: List<AutocompleteItem>) {
        val command = FillSelectedUsersCommand(list)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        this.views.forEach {
            it.fillSelectedUsers(list)
        }

        viewCommands.afterApply(command)
    }

    override fun disableGlobalFlag() {
        val command = DisableGlobalFlagCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        this.views.forEach {
            it.disableGlobalFlag()
        }

        viewCommands.afterApply(command)
    }

    override fun showLoading() {
        val command = ShowLoadingCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        this.views.forEach {
            it.showLoading()
        }

        viewCommands.afterApply(command)
    }

    override fun hideLoading() {
        val command = HideLoadingCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        this.views.forEach {
            it.hideLoading()
        }

        viewCommands.afterApply(command)
    }

    /**
     * The string is the command's tag; apply replays the stored list on a view that attaches
     * later.
     */
    inner class FillCompleteCommand(val list: List<AutocompleteItem>) :
        ViewCommand<AddUsersToChatView>("fillComplete",
            AddToEndSingleStrategy::class.java
        ) {
        override fun apply(mvpView: AddUsersToChatView) {
            mvpView.fillComplete(list)
        }
    }

    inner class FillSelectedUsersCommand(val list: List<AutocompleteItem>) :
        ViewCommand<AddUsersToChatView>("fillSelectedUsers",
            AddToEndSingleStrategy::class.java
        ) {
        override fun apply(mvpView: AddUsersToChatView) {
            mvpView.fillSelectedUsers(list)
        }
    }

    inner class DisableGlobalFlagCommand : ViewCommand<AddUsersToChatView>("disableGlobalFlag",
        AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: AddUsersToChatView) {
            mvpView.disableGlobalFlag()
        }
    }

    /**
     * Show and hide are separate command types, so both can stay queued and replay in the order of
     * their latest calls.
     */
    inner class ShowLoadingCommand : ViewCommand<AddUsersToChatView>("showLoading",
        AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: AddUsersToChatView) {
            mvpView.showLoading()
        }
    }

    inner class HideLoadingCommand : ViewCommand<AddUsersToChatView>("hideLoading",
        AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: AddUsersToChatView) {
            mvpView.hideLoading()
        }
    }
}
