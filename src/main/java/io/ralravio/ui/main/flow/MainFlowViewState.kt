/*
 * Records every MainFlowView call as a Moxy command and forwards it to the views attached now, so
 * views that attach later can be brought up to date. Each method follows the same order: build the
 * command, let viewCommands.beforeApply queue it by strategy, stop if no view is attached, call
 * every attached view, then call afterApply so the strategy can drop what should not replay. The
 * inner command classes hold the arguments and replay them through apply, and each tag string
 * equals its method name.
 */
package io.ralravio.ui.main.flow

import io.ralravio.core.model.call.AppCallState
import io.ralravio.core.model.call.CallState
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `MainFlowView$$State` : MvpViewState<MainFlowView>(), MainFlowView {

    /**
     * With AddToEndSingle, beforeApply removes any earlier renderCallState command, so only the
     * newest state is replayed.
     */
    override fun renderCallState(it: AppCallState) {
        val command = RenderCallStateCommand(it)
        viewCommands.beforeApply(command)

        // With no view attached, the command stays queued and is applied when a view attaches.
        if (hasNotView()) return

        for (view in views) {
            view.renderCallState(it)
        }

        viewCommands.afterApply(command)
    }

    inner class RenderCallStateCommand(
        val it: AppCallState
        ) : ViewCommand<MainFlowView>("renderCallState", AddToEndSingleStrategy::class.java) {

        override fun apply(mvpView: MainFlowView) {
            mvpView.renderCallState(it)
        }
    }

    /**
     * With OneExecution, the command stays queued until a view runs it, then afterApply removes
     * it, so one request starts the call screen once.
     */
    override fun startCallActivity() {
        val command = StartCallActivityCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.startCallActivity()
        }

        viewCommands.afterApply(command)
    }

    inner class StartCallActivityCommand :
        ViewCommand<MainFlowView>("startCallActivity", OneExecutionStateStrategy::class.java) {

        override fun apply(mvpView: MainFlowView) {
            mvpView.startCallActivity()
        }
    }

    /**
     * Only the newest list is kept for replay to a recreated view.
     */
    override fun renderCallsList(filter: List<CallState>) {
        val command = RenderCallsListCommand(filter)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.renderCallsList(filter)
        }

        viewCommands.afterApply(command)
    }

    inner class RenderCallsListCommand(
        val filter: List<CallState>
        ) : ViewCommand<MainFlowView>("renderCallsList", AddToEndSingleStrategy::class.java) {

        override fun apply(mvpView: MainFlowView) {
            mvpView.renderCallsList(filter)
        }
    }

    /**
     * Only the latest flag is kept, so a reattached view sees the current bar state.
     */
    override fun setActiveCallStatusBar(hasActiveCall: Boolean) {
        val command = SetActiveCallStatusBarCommand(hasActiveCall)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.setActiveCallStatusBar(hasActiveCall)
        }

        viewCommands.afterApply(command)
    }

    inner class SetActiveCallStatusBarCommand(
        val hasActiveCall: Boolean
        ) : ViewCommand<MainFlowView>("setActiveCallStatusBar", AddToEndSingleStrategy::class.java) {

        override fun apply(mvpView: MainFlowView) {
            mvpView.setActiveCallStatusBar(hasActiveCall)
        }
    }

    /**
     * The command is queued if no view is attached, and it runs once on the first view that
     * attaches.
     */
    override fun showNotificationSettings2() {
        val command = ShowNotificationSettings2Command()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showNotificationSettings2()
        }

        viewCommands.afterApply(command)
    }

    inner class ShowNotificationSettings2Command :
        ViewCommand<MainFlowView>("showNotificationSettings2", OneExecutionStateStrategy::class.java) {

        override fun apply(mvpView: MainFlowView) {
            mvpView.showNotificationSettings2()
        }
    }

    override fun showProfile() {
        val command = ShowProfileCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showProfile()
        }

        viewCommands.afterApply(command)
    }

    inner class ShowProfileCommand :
        ViewCommand<MainFlowView>("showProfile", OneExecutionStateStrategy::class.java) {

        override fun apply(mvpView: MainFlowView) {
            mvpView.showProfile()
        }
    }

    /**
     * As with showProfile, the command is dropped once applied, so the menu state is not replayed
     * to a recreated view.
     */
    override fun hideProfile() {
        val command = HideProfileCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.hideProfile()
        }

        viewCommands.afterApply(command)
    }

    inner class HideProfileCommand :
        ViewCommand<MainFlowView>("hideProfile", OneExecutionStateStrategy::class.java) {

        /**
         * The strategy calls apply when it replays this command on a newly attached view.
         */
        override fun apply(mvpView: MainFlowView) {
            mvpView.hideProfile()
        }
    }
}
