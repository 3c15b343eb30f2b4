/*
 * Buffers StatusesView calls for Moxy. Each method wraps its call in a ViewCommand and lets the
 * command queue apply that command's strategy through beforeApply. It then forwards the call to
 * every attached view and calls afterApply. When no view is attached, the method returns after
 * beforeApply and leaves the command queued, so it can be replayed when a view attaches. The
 * strategy decides what stays queued: AddToEndSingle keeps only the latest command of its kind,
 * OneExecution runs once and is dropped, and AddToEndSingleTag replaces any queued command that
 * shares its tag.
 */
package io.ralravio.ui.profile.statuses

import io.ralravio.core.data.status.RichStatusItem
import io.ralravio.core.model.post.TextParsed
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.AddToEndSingleTagStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `StatusesView$$State` : MvpViewState<StatusesView>(), StatusesView {


    /**
     * Holds the markup so the same content can be replayed to a view that attaches later; a newer
     * showCommonStatus call replaces it in the queue.
     */
    inner class ShowCommonStatusCommand(
        val markup: List<TextParsed>
    ) : ViewCommand<StatusesView>("showCommonStatus", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: StatusesView) {
            mvpView.showCommonStatus(markup)
        }
    }

    override fun showCommonStatus(markup: List<TextParsed>) {
        val command =
            ShowCommonStatusCommand(
                markup
            )
        viewCommands.beforeApply(command)
        // This early return skips afterApply. The command stays in the queue from beforeApply and
        // reaches the view on its next attach.
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.showCommonStatus(markup)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Like ShowCommonStatusCommand, only the latest organization list is kept for replay.
     */
    inner class ShowOrganizationsCommand(
        val it: List<RichStatusItem>
    ) : ViewCommand<StatusesView>("showOrganizations", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: StatusesView) {
            mvpView.showOrganizations(it)
        }
    }

    override fun showOrganizations(it: List<RichStatusItem>) {
        val command =
            ShowOrganizationsCommand(
                it
            )
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.showOrganizations(it)
        }
        viewCommands.afterApply(command)
    }

    /**
     * OneExecutionStateStrategy means afterApply removes this command once it has run, so a
     * reattached view does not show the tooltip again. If no view is attached, the command waits
     * and fires once on the next attach.
     */
    inner class ShowStatusTooltipCommand :
        ViewCommand<StatusesView>("showStatusTooltip", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: StatusesView) {
            mvpView.showStatusTooltip()
        }
    }

    override fun showStatusTooltip() {
        val command =
            ShowStatusTooltipCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.showStatusTooltip()
        }
        viewCommands.afterApply(command)
    }

    inner class ShowTeamTooltipCommand :
        ViewCommand<StatusesView>("showTeamTooltip", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: StatusesView) {
            mvpView.showTeamTooltip()
        }
    }

    override fun showTeamTooltip() {
        val command =
            ShowTeamTooltipCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.showTeamTooltip()
        }
        viewCommands.afterApply(command)
    }

    /**
     * Shares the tag loading with HideLoadingCommand, so show and hide replace each other and only
     * the latest loading state is replayed. Example: showLoading then hideLoading with no view
     * attached leaves only the hide command queued.
     */
    inner class ShowLoadingCommand :
        ViewCommand<StatusesView>(
            "loading",
            AddToEndSingleTagStrategy::class.java
        ) {
        override fun apply(mvpView: StatusesView) {
            mvpView.showLoading()
        }
    }

    override fun showLoading() {
        val command = ShowLoadingCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.showLoading()
        }
        viewCommands.afterApply(command)
    }

    inner class HideLoadingCommand :
        ViewCommand<StatusesView>(
            "loading",
            AddToEndSingleTagStrategy::class.java
        ) {
        override fun apply(mvpView: StatusesView) {
            mvpView.hideLoading()
        }
    }

    override fun hideLoading() {
        val command = HideLoadingCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.hideLoading()
        }
        viewCommands.afterApply(command)
    }

}
