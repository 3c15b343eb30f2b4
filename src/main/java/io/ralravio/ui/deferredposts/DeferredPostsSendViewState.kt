/*
 * Moxy view state for the send screen: each call becomes a command that is registered before it is
 * forwarded to all attached views and marked as applied afterwards.
 */
package io.ralravio.ui.deferredposts

import io.ralravio.data.post.domain.DeferredPost
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `DeferredPostsSendView$$State`: MvpViewState<DeferredPostsSendView>(), DeferredPostsSendView {
    override fun setEditValues(deferredPost: DeferredPost) {
        val command = SetEditValuesCommand(deferredPost)
        viewCommands.beforeApply(command)

        // Without a view the command stays queued and is applied on attach, so an edit request
        // that arrives while the screen is detached still reaches it once.
        if(hasNotView()) return

        for(view in views) {
            view.setEditValues(deferredPost)
        }
        viewCommands.afterApply(command)
    }

    /**
     * OneExecutionStateStrategy removes this command after it is applied, so the edit values are
     * not filled in again on re-attach.
     */
    inner class SetEditValuesCommand(val deferredPost: DeferredPost) :
        ViewCommand<DeferredPostsSendView>(
            "setEditValues", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: DeferredPostsSendView) {
            mvpView.setEditValues(deferredPost)
        }
    }

    override fun renderReadOnlyInputStyle(readOnly: Boolean) {
        val command = RenderReadOnlyInputStyleCommand(readOnly)
        viewCommands.beforeApply(command)

        if(hasNotView()) return

        for(view in views) {
            view.renderReadOnlyInputStyle(readOnly)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Only the latest read-only flag is kept, so a recreated view gets the current style.
     */
    inner class RenderReadOnlyInputStyleCommand(val readOnly: Boolean) :
        ViewCommand<DeferredPostsSendView>(
            "renderReadOnlyInputStyle", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: DeferredPostsSendView) {
            mvpView.renderReadOnlyInputStyle(readOnly)
        }
    }
}
