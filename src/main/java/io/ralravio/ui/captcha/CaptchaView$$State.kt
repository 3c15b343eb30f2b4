/*
 * Queues each CaptchaView call as a command and passes it to all attached views. The command's
 * strategy decides what stays queued for views that attach later.
 */
package io.ralravio.ui.captcha

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

open class `CaptchaView$$State` : MvpViewState<CaptchaView>(), CaptchaView {

    open inner class ReloadCaptchaCommand(
        @JvmField val url: String
    ) : ViewCommand<CaptchaView>("reloadCaptcha", AddToEndSingleStrategy::class.java) {
        override fun apply(view: CaptchaView) {
            view.reloadCaptcha(url)
        }
    }

    override fun reloadCaptcha(url: String) {
        val command = ReloadCaptchaCommand(url)
        // The command is queued before the no-view check, so it is kept and replayed when a view
        // attaches. AddToEndSingle keeps only the latest reload.
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.reloadCaptcha(url)
        }

        viewCommands.afterApply(command)
    }

    open inner class ClearInputCommand : ViewCommand<CaptchaView>(
        "clearInput",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: CaptchaView) {
            view.clearInput()
        }
    }

    override fun clearInput() {
        val command = ClearInputCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.clearInput()
        }

        // With OneExecution, afterApply drops the command so it is not replayed to later views.
        viewCommands.afterApply(command)
    }
}
