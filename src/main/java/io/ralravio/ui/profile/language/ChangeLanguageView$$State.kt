/*
 * Queues each view call as a command before passing it to the attached views, so views that attach
 * later get the kept commands replayed. Every method follows the same order: build the command,
 * let beforeApply place it in the queue, stop if no view is attached, call each view, then
 * afterApply. AddToEndSingle keeps only the latest command of its kind. OneExecution is dropped
 * once it has run. The two loading commands share the "loading" tag, so each replaces the other.
 */
package io.ralravio.ui.profile.language

import io.ralravio.core.model.language.LanguageItem
import io.ralravio.core.model.language.LanguageItemViewModel
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.AddToEndSingleTagStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `ChangeLanguageView$$State` : MvpViewState<ChangeLanguageView>(), ChangeLanguageView {

    override fun recreate() {
        val command = RecreateCommand()
        // The command is queued even when no view is attached, so it runs on the next attach.
        viewCommands.beforeApply(command)

        // Returning here skips afterApply, so the command stays queued for replay.
        if (hasNotView()) return

        views.forEach { it.recreate() }

        viewCommands.afterApply(command)
    }

    /**
     * OneExecution removes this command after it runs, so the rebuilt activity is not told to
     * recreate again.
     */
    inner class RecreateCommand :
        ViewCommand<ChangeLanguageView>("recreate", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ChangeLanguageView) {
            mvpView.recreate()
        }
    }

    override fun showLanguageOptions(options: List<LanguageItemViewModel>) {
        val command = ShowLanguageOptionsCommand(options)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showLanguageOptions(options) }

        viewCommands.afterApply(command)
    }

    /**
     * Only the newest list is kept, so a reattached view shows the latest options.
     */
    inner class ShowLanguageOptionsCommand(val options: List<LanguageItemViewModel>) :
        ViewCommand<ChangeLanguageView>(
            "showLanguageOptions",
            AddToEndSingleStrategy::class.java
        ) {
        override fun apply(mvpView: ChangeLanguageView) {
            mvpView.showLanguageOptions(options)
        }
    }

    override fun setCurrentLanguage(language: LanguageItem) {
        val command = SetCurrentLanguageCommand(language)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.setCurrentLanguage(language) }

        viewCommands.afterApply(command)
    }

    /**
     * Kept and replayed, so the view rebuilt by recreate applies the chosen locale again.
     */
    inner class SetCurrentLanguageCommand(val language: LanguageItem) :
        ViewCommand<ChangeLanguageView>(
            "setCurrentLanguage",
            AddToEndSingleStrategy::class.java
        ) {
        override fun apply(mvpView: ChangeLanguageView) {
            mvpView.setCurrentLanguage(language)
        }
    }

    override fun showLoading() {
        val command = ShowLoadingCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showLoading() }

        viewCommands.afterApply(command)
    }

    /**
     * Shares the "loading" tag with HideLoadingCommand, so only the later of show or hide is
     * replayed.
     */
    inner class ShowLoadingCommand :
        ViewCommand<ChangeLanguageView>("loading", AddToEndSingleTagStrategy::class.java) {
        override fun apply(mvpView: ChangeLanguageView) {
            mvpView.showLoading()
        }
    }

    override fun hideLoading() {
        val command = HideLoadingCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.hideLoading() }

        viewCommands.afterApply(command)
    }

    inner class HideLoadingCommand :
        ViewCommand<ChangeLanguageView>("loading", AddToEndSingleTagStrategy::class.java) {
        override fun apply(mvpView: ChangeLanguageView) {
            mvpView.hideLoading()
        }
    }
}
