/*
 * Records each submitList call as a command, delivers it to the views that are attached, and
 * replays it to views that attach later.
 */
package io.ralravio.ui.chat.editors

import io.ralravio.core.model.post.items.EditorsItem
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy

open class `PostEditorsView$$State` : MvpViewState<PostEditorsView>(), PostEditorsView {

    override fun submitList(list: List<EditorsItem>) {
        val command = SubmitListCommand(list)
        viewCommands.beforeApply(command)

        // The command is already recorded, so a view that attaches later still gets the latest
        // list.
        if (hasNotView()) return

        for (view in views) view.submitList(list)

        viewCommands.afterApply(command)
    }

    inner class SubmitListCommand(val list: List<EditorsItem>) :
        ViewCommand<PostEditorsView>("submitList", AddToEndSingleStrategy::class.java) {

        override fun apply(mvpView: PostEditorsView) {
            mvpView.submitList(list)
        }

    }

}
