/*
 * Moxy view state for AppView. Each call becomes a OneExecution command that is queued, delivered
 * to every attached view, then removed by afterApply. With no view attached, the command stays
 * queued and is delivered once a view attaches.
 */
package io.ralravio.ui.app

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `AppView$$State` : MvpViewState<AppView>(), AppView {
    override fun startUpdateApp() {
        StartUpdateAppCommand().apply {
            viewCommands.beforeApply(this)

            // The early return skips afterApply, so the command remains queued until a view
            // attaches.
            if (hasNotView()) return

            views.forEach {
                it.startUpdateApp()
            }

            viewCommands.afterApply(this)
        }
    }

    override fun startDownloadedUpdate() {
        StartDownloadedUpdateCommand().apply {
            viewCommands.beforeApply(this)

            if (hasNotView()) return

            views.forEach {
                it.startDownloadedUpdate()
            }

            viewCommands.afterApply(this)
        }
    }

    inner class StartUpdateAppCommand :
        ViewCommand<AppView>(
            "startUpdateApp",
            OneExecutionStateStrategy::class.java
        ) {
        /**
         * Invoked when a queued command is replayed to a view.
         */
        override fun apply(mvpView: AppView) {
            mvpView.startUpdateApp()
        }
    }

    inner class StartDownloadedUpdateCommand :
        ViewCommand<AppView>(
        "startDownloadedUpdate",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: AppView) {
            mvpView.startDownloadedUpdate()
        }
    }
}
