/*
 * Records each presenter call as a ViewCommand in viewCommands and forwards it to every attached
 * view, so a view that attaches later can be brought up to date. Each override runs the same
 * steps: build the command, let its strategy update the queue, stop if no view is attached, call
 * the views, then let the strategy finish. The inner command classes hold the call's arguments and
 * replay them through apply.
 */
package io.ralravio.ui.advancedoptions.editserveraddress

import io.ralravio.core.model.Endpoint
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `EditServerAddressView$$State` : MvpViewState<EditServerAddressView>(), EditServerAddressView {
    override fun setSaveButtonEnabled(enabled: Boolean) {
        val command = SetSaveButtonEnabledCommand(enabled)
        // beforeApply runs even with no view attached, so AddToEndSingle drops an earlier command
        // with the same tag and queues this one; setSaveButtonEnabled(false) then (true) while
        // detached leaves only true to replay.
        viewCommands.beforeApply(command)

        // With no views, the command stays queued and afterApply is skipped.
        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.setSaveButtonEnabled(enabled)
        }

        // For AddToEndSingle, afterApply leaves the command queued for later attaches.
        viewCommands.afterApply(command)
    }

    override fun setCurrentEndpointInput(endpoint: Endpoint) {
        val command = SetCurrentEndpointInputCommand(endpoint)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.setCurrentEndpointInput(endpoint)
        }

        viewCommands.afterApply(command)
    }

    override fun setDropdownEnabled(enabled: Boolean) {
        val command = SetDropdownEnabledCommand(enabled)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.setDropdownEnabled(enabled)
        }

        viewCommands.afterApply(command)
    }

    override fun setAvailableEndpointsDropdown(endpoints: List<Endpoint>) {
        val command = SetAvailableEndpointsDropdownCommand(endpoints)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.setAvailableEndpointsDropdown(endpoints)
        }

        viewCommands.afterApply(command)
    }

    override fun restartApp() {
        val command = RestartAppCommand()
        // The one-execution command is queued here, so a detached screen still receives it once on
        // attach.
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.restartApp()
        }

        // afterApply removes the one-execution command, so restartApp is not replayed after it has
        // run.
        viewCommands.afterApply(command)
    }

    /**
     * The tag string is what AddToEndSingle compares when it replaces older commands of the same
     * kind.
     */
    inner class SetSaveButtonEnabledCommand(
            val enabled: Boolean
    ) : ViewCommand<EditServerAddressView>(
            "setSaveButtonEnabled",
            AddToEndSingleStrategy::class.java
    ) {
        override fun apply(mvpView: EditServerAddressView) {
            mvpView.setSaveButtonEnabled(enabled)
        }
    }

    inner class SetCurrentEndpointInputCommand(
            val endpoint: Endpoint
    ) : ViewCommand<EditServerAddressView>(
            "setCurrentEndpointInput",
            AddToEndSingleStrategy::class.java
    ) {
        override fun apply(mvpView: EditServerAddressView) {
            mvpView.setCurrentEndpointInput(endpoint)
        }
    }

    inner class SetDropdownEnabledCommand(
            val enabled: Boolean
    ) : ViewCommand<EditServerAddressView>(
            "setDropdownEnabled",
            AddToEndSingleStrategy::class.java
    ) {
        override fun apply(mvpView: EditServerAddressView) {
            mvpView.setDropdownEnabled(enabled)
        }
    }

    inner class SetAvailableEndpointsDropdownCommand(
            val endpoints: List<Endpoint>
    ) : ViewCommand<EditServerAddressView>(
            "setAvailableEndpointsDropdown",
            AddToEndSingleStrategy::class.java
    ) {
        override fun apply(mvpView: EditServerAddressView) {
            mvpView.setAvailableEndpointsDropdown(endpoints)
        }
    }

    /**
     * Carries no arguments; its strategy removes it once it has been applied.
     */
    inner class RestartAppCommand : ViewCommand<EditServerAddressView>(
            "restartApp",
            OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: EditServerAddressView) {
            mvpView.restartApp()
        }
    }
}
