/*
 * Replays view calls for the advanced options screen through Moxy's command queue, so a view that
 * attaches later still receives them. Each override wraps its arguments in a command object and
 * registers it with viewCommands. If no view is attached it stops there; otherwise it calls the
 * method on every attached view and then notifies the queue. Each command's strategy class decides
 * whether it is kept for later views or dropped once it has run.
 */
package io.ralravio.ui.advancedoptions

import io.ralravio.core.model.theme.AppTheme
import java.io.File
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `AdvancedOptionsView$$State` : MvpViewState<AdvancedOptionsView>(), AdvancedOptionsView {
    override fun recreateAndSet(appTheme: AppTheme) {
        val command = RecreateAndSetCommand(appTheme)
        // Registering before the view check lets the command be queued even while no view is
        // attached.
        viewCommands.beforeApply(command)
        // With no view attached, only the queued command remains, to be applied when a view
        // attaches.
        if (hasNotView()) return
        views.forEach { view: AdvancedOptionsView -> view.recreateAndSet(appTheme) }
        // This runs only after delivery, so the strategy can discard the command once it has been
        // applied.
        viewCommands.afterApply(command)
    }

    override fun setServerHost(url: String) {
        val command = SetServerHostCommand(url)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { view: AdvancedOptionsView -> view.setServerHost(url) }
        viewCommands.afterApply(command)
    }

    override fun setSelectedTheme(appTheme: AppTheme) {
        val command = SetSelectedThemeCommand(appTheme)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { view: AdvancedOptionsView -> view.setSelectedTheme(appTheme) }
        viewCommands.afterApply(command)
    }

    override fun setHttpLogEnabled(it: Boolean) {
        val command = SetHttpLogEnabledCommand(it)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { view: AdvancedOptionsView -> view.setHttpLogEnabled(it) }
        viewCommands.afterApply(command)
    }

    override fun shareLogsFile(it: File) {
        val command = ShareLogsFileCommand(it)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { view: AdvancedOptionsView -> view.shareLogsFile(it) }
        viewCommands.afterApply(command)
    }

    /**
     * Uses the one-execution strategy, so a view that re-attaches is not recreated again.
     */
    inner class RecreateAndSetCommand(val appTheme: AppTheme) : ViewCommand<AdvancedOptionsView>("recreateAndSet", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: AdvancedOptionsView) {
            mvpView.recreateAndSet(appTheme)
        }
    }

    /**
     * Under the add-to-end-single strategy, a newer command with the same tag replaces the queued
     * one, so only the latest URL is restored.
     */
    inner class SetServerHostCommand(val url: String) : ViewCommand<AdvancedOptionsView>("setServerHost", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: AdvancedOptionsView) {
            mvpView.setServerHost(url)
        }
    }

    inner class SetSelectedThemeCommand(val appTheme: AppTheme) : ViewCommand<AdvancedOptionsView>("setSelectedTheme", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: AdvancedOptionsView) {
            mvpView.setSelectedTheme(appTheme)
        }
    }

    inner class SetHttpLogEnabledCommand(val it: Boolean) : ViewCommand<AdvancedOptionsView>("setHttpLogEnabled", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: AdvancedOptionsView) {
            mvpView.setHttpLogEnabled(it)
        }
    }

    /**
     * Uses the one-execution strategy, so the share action is not repeated when the view comes
     * back.
     */
    inner class ShareLogsFileCommand(val it: File) : ViewCommand<AdvancedOptionsView>("shareLogsFile", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: AdvancedOptionsView) {
            mvpView.shareLogsFile(it)
        }
    }
}
