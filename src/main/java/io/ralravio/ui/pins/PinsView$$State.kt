/*
 * Moxy view state for PinsView. It records each renderPinnedMessages call as a command, forwards
 * it to the views attached right now, and keeps it for views that attach later.
 */
package io.ralravio.ui.pins

import io.ralravio.core.model.post.items.PinItem
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy

class `PinsView$$State` : MvpViewState<PinsView>(), PinsView {

    override fun renderPinnedMessages(posts: List<PinItem>) {
        val command = RenderPinnedMessagesCommand(posts)
        // The command is recorded before any view check. Because of this, a call made while no
        // view is attached is still replayed on the next attach.
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { view ->
            run {
                view.renderPinnedMessages(posts)
            }
        }
        viewCommands.afterApply(command)

    }

    /**
     * AddToEndSingleStrategy keeps only the newest command of this type in the queue, so a new
     * view gets just the latest pins list.
     */
    inner class RenderPinnedMessagesCommand(val posts: List<PinItem>) : ViewCommand<PinsView>("renderPinnedMessages", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: PinsView) {
            mvpView.renderPinnedMessages(posts)
        }
    }
}
