/*
 * Stands between the presenter and any attached views. Each call becomes a command, is stored by
 * viewCommands according to its strategy, and is forwarded to every attached view. If no view is
 * attached, the call is only stored, for replay when a view attaches.
 */
package io.ralravio.ui.deferredposts.send

import io.ralravio.core.model.post.DeferredPost
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

open class `DeferredPostsSendView$$State` : MvpViewState<DeferredPostsSendView>(), DeferredPostsSendView {
    override fun renderReadOnlyInputStyle(readOnly: Boolean) {
        val command = RenderReadOnlyInputStyleCommand(readOnly = readOnly)
        // The command is recorded before the view check, so a call made while detached is still
        // kept under its strategy.
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for(view in views) {
            view.renderReadOnlyInputStyle(readOnly = readOnly)
        }

        viewCommands.afterApply(command)
    }

    inner class RenderReadOnlyInputStyleCommand(
        val readOnly: Boolean,
    ) : ViewCommand<DeferredPostsSendView>("renderReadOnlyInputStyle", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: DeferredPostsSendView) {
            mvpView.renderReadOnlyInputStyle(readOnly = readOnly)
        }
    }

    override fun setEditValues(deferredPost: DeferredPost) {
        val command = SetEditValuesCommand(deferredPost = deferredPost)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for(view in views) {
            view.setEditValues(deferredPost = deferredPost)
        }

        viewCommands.afterApply(command)
    }

    inner class SetEditValuesCommand(
        val deferredPost: DeferredPost,
    ) : ViewCommand<DeferredPostsSendView>("setEditValues", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: DeferredPostsSendView) {
            mvpView.setEditValues(deferredPost = deferredPost)
        }
    }
}
