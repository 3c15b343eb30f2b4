/*
 * Records each view call as a command and forwards it to the attached views, so Moxy can replay an
 * error to a view that attaches later. Each method builds a command and hands it to the command
 * queue under AddToEndSingle. If no view is attached, it returns early. Otherwise it calls every
 * view and then notifies the queue.
 */
package io.ralravio.ui.organizations

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy

class `AddOrganizationView$$State` : MvpViewState<AddOrganizationView>(),
    AddOrganizationView {

    override fun showTitleRequiredError() {
        ShowTitleRequiredErrorCommand().apply {
            viewCommands.beforeApply(this)
            // Returning here skips afterApply, but beforeApply has already queued the command, so
            // a view that attaches later still receives it.
            if (hasNotView()) {
                return
            }
            for (view in views) {
                view.showTitleRequiredError()
            }
            viewCommands.afterApply(this)
        }
    }

    override fun showTitleMinSymbolsError() {
        ShowTitleMinSymbolsErrorCommand().apply {
            viewCommands.beforeApply(this)
            if (hasNotView()) {
                return
            }
            for (view in views) {
                view.showTitleMinSymbolsError()
            }
            viewCommands.afterApply(this)
        }
    }

    inner class ShowTitleRequiredErrorCommand :
        ViewCommand<AddOrganizationView>(
            "showTitleRequiredError",
            AddToEndSingleStrategy::class.java
        ) {
        override fun apply(view: AddOrganizationView) {
            view.showTitleRequiredError()
        }
    }

    inner class ShowTitleMinSymbolsErrorCommand :
        ViewCommand<AddOrganizationView>(
            "showTitleMinSymbolsError",
            AddToEndSingleStrategy::class.java
        ) {
        override fun apply(view: AddOrganizationView) {
            view.showTitleMinSymbolsError()
        }
    }
}
