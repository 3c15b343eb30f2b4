/*
 * Queues view calls so the screen can be restored after reattachment. Each method wraps its call
 * in a command, records it in viewCommands, and forwards it to every attached view; with no view,
 * the recorded command waits for the next attach. The strategy named by each command decides which
 * commands stay queued: one-execution commands are dropped after delivery, and add-to-end-single
 * ones keep only the newest.
 */
package io.ralravio.ui.profile.setstatus

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.AddToEndSingleTagStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `SetCustomStatusView$$State` : MvpViewState<SetCustomStatusView>(), SetCustomStatusView {

    override fun setStatus(it: String) {
        val command = SetStatusCommand(it)
        viewCommands.beforeApply(command)
        // With no view attached, the command remains queued and is applied once a view attaches.
        if (hasNotView()) return

        for (view in views) {
            view.setStatus(it)
        }
        // afterApply lets the strategy drop commands meant to run once, such as setStatus.
        viewCommands.afterApply(command)
    }

    override fun setOrganizationTitle(title: String) {
        val command = SetOrganizationTitleCommand(title)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        for (view in views) {
            view.setOrganizationTitle(title)
        }
        viewCommands.afterApply(command)
    }

    override fun setCommonStatus() {
        val command = SetCommonStatusCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        for (view in views) {
            view.setCommonStatus()
        }
        viewCommands.afterApply(command)
    }

    override fun showRemoveButton() {
        val command = ShowRemoveButtonCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        for (view in views) {
            view.showRemoveButton()
        }
        viewCommands.afterApply(command)
    }

    override fun showLoading() {
        val command = ShowLoadingCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        for (view in views) {
            view.showLoading()
        }
        viewCommands.afterApply(command)
    }

    override fun hideLoading() {
        val command = HideLoadingCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        for (view in views) {
            view.hideLoading()
        }
        viewCommands.afterApply(command)
    }

    /**
     * One-execution: the command is delivered once and then removed, so a recreated view does not
     * receive the loaded text again.
     */
    inner class SetStatusCommand(val it: String) :
        ViewCommand<SetCustomStatusView>(
            "setStatus",
            OneExecutionStateStrategy::class.java
        ) {
        override fun apply(mvpView: SetCustomStatusView) {
            mvpView.setStatus(it)
        }
    }

    /**
     * AddToEndSingle keeps only the newest command of this kind, so repeated calls replay just the
     * last title.
     */
    inner class SetOrganizationTitleCommand(val title: String) :
        ViewCommand<SetCustomStatusView>(
            "setOrganizationTitle",
            AddToEndSingleStrategy::class.java
        ) {
        override fun apply(mvpView: SetCustomStatusView) {
            mvpView.setOrganizationTitle(title)
        }
    }

    inner class SetCommonStatusCommand :
        ViewCommand<SetCustomStatusView>(
            "setCommonStatus",
            AddToEndSingleStrategy::class.java
        ) {
        override fun apply(mvpView: SetCustomStatusView) {
            mvpView.setCommonStatus()
        }
    }

    inner class ShowRemoveButtonCommand :
        ViewCommand<SetCustomStatusView>(
            "showRemoveButton",
            AddToEndSingleStrategy::class.java
        ) {
        override fun apply(mvpView: SetCustomStatusView) {
            mvpView.showRemoveButton()
        }
    }

    /**
     * Shares the tag "loading" with HideLoadingCommand. The tag strategy keeps only the newest
     * command with that tag, so a reattached view gets just the latest show or hide.
     */
    inner class ShowLoadingCommand :
        ViewCommand<SetCustomStatusView>(
            "loading",
            AddToEndSingleTagStrategy::class.java
        ) {
        override fun apply(mvpView: SetCustomStatusView) {
            mvpView.showLoading()
        }
    }

    inner class HideLoadingCommand :
        ViewCommand<SetCustomStatusView>(
            "loading",
            AddToEndSingleTagStrategy::class.java
        ) {
        override fun apply(mvpView: SetCustomStatusView) {
            mvpView.hideLoading()
        }
    }
}
