/*
 * Moxy view state for ManualEditAddressView. Every call is wrapped in a command, queued by its
 * strategy, then forwarded to each attached view. Commands stay queued while no view is attached,
 * so a view that attaches later receives them on restore. The four address setters use
 * AddToEndSingle, keeping only their latest value per tag, while restartApp uses OneExecution and
 * is removed after one delivery.
 */
package io.ralravio.ui.advancedoptions.editserveraddress.customedit

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `ManualEditAddressView$$State` : MvpViewState<ManualEditAddressView>(),
    ManualEditAddressView {
    override fun setServerAddressText(string: String) {
        SetServerAddressTextCommand(string).apply {
            viewCommands.beforeApply(this)

            // Returns after queuing when no view is attached, so afterApply is skipped and the
            // command waits in the queue for the next attached view.
            if (hasNotView()) return

            views.forEach {
                it.setServerAddressText(string)
            }

            // afterApply lets the strategy trim the queue after delivery; AddToEndSingle leaves
            // the entry in place so it can be replayed.
            viewCommands.afterApply(this)
        }
    }

    override fun setFileServiceAddress(string: String) {
        SetFileServiceAddressCommand(string).apply {
            viewCommands.beforeApply(this)

            if (hasNotView()) return

            views.forEach {
                it.setFileServiceAddress(string)
            }

            viewCommands.afterApply(this)
        }
    }

    override fun setSocketAddress(string: String) {
        SetSocketAddressCommand(string).apply {
            viewCommands.beforeApply(this)

            if (hasNotView()) return

            views.forEach {
                it.setSocketAddress(string)
            }

            viewCommands.afterApply(this)
        }
    }

    override fun setFrontendAddress(string: String) {
        SetFrontendAddressCommand(string).apply {
            viewCommands.beforeApply(this)

            if (hasNotView()) return

            views.forEach {
                it.setFrontendAddress(string)
            }

            viewCommands.afterApply(this)
        }
    }

    override fun restartApp() {
        RestartAppCommand().apply {
            viewCommands.beforeApply(this)

            if (hasNotView()) return

            views.forEach {
                it.restartApp()
            }

            // For OneExecution, afterApply removes the command, so a restart already delivered to
            // a view is not replayed on reattach.
            viewCommands.afterApply(this)
        }
    }

    /**
     * The tag string groups commands for AddToEndSingle: a new setServerAddressText call replaces
     * the earlier queued one, so setting "a" then "b" leaves only "b" to replay.
     */
    inner class SetServerAddressTextCommand(val string: String) :
        ViewCommand<ManualEditAddressView>(
            "setServerAddressText",
            AddToEndSingleStrategy::class.java
        ) {
        /**
         * apply is used when the queue is replayed to a newly attached view.
         */
        override fun apply(mvpView: ManualEditAddressView) {
            mvpView.setServerAddressText(string)
        }
    }

    inner class SetFileServiceAddressCommand(val string: String) :
        ViewCommand<ManualEditAddressView>(
            "setFileServiceAddress",
            AddToEndSingleStrategy::class.java
        ) {
        override fun apply(mvpView: ManualEditAddressView) {
            mvpView.setFileServiceAddress(string)
        }
    }

    inner class SetSocketAddressCommand(val string: String) :
        ViewCommand<ManualEditAddressView>(
            "setSocketAddress",
            AddToEndSingleStrategy::class.java
        ) {
        override fun apply(mvpView: ManualEditAddressView) {
            mvpView.setSocketAddress(string)
        }
    }

    inner class SetFrontendAddressCommand(val string: String) :
        ViewCommand<ManualEditAddressView>(
            "setFrontendAddress",
            AddToEndSingleStrategy::class.java
        ) {
        override fun apply(mvpView: ManualEditAddressView) {
            mvpView.setFrontendAddress(string)
        }
    }

    inner class RestartAppCommand :
        ViewCommand<ManualEditAddressView>(
            "restartApp",
            OneExecutionStateStrategy::class.java
        ) {
        override fun apply(mvpView: ManualEditAddressView) {
            mvpView.restartApp()
        }
    }
}
