/*
 * Sits between the presenter and attached views. Each showPollOptions call becomes a command that
 * is applied to every attached view and kept so views attaching later can get it again.
 */
package io.ralravio.ui.chat.poll.detailed

import io.ralravio.core.model.post.items.PollDetailedViewModel
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy

open class `PollDetailedView$$State` : MvpViewState<PollDetailedView>(), PollDetailedView {

    override fun showPollOptions(vm: PollDetailedViewModel){
        val command = ShowPollOptionsCommand(vm)
        // The command is recorded before the view check, so it is kept for replay even when no
        // view is attached.
        viewCommands.beforeApply(command)
        if(hasNotView()){
            return
        }
        for (view in views){
            view.showPollOptions(vm)
        }
        // Runs only after every attached view has been updated.
        viewCommands.afterApply(command)
    }

    open inner class ShowPollOptionsCommand internal constructor(@JvmField val vm: PollDetailedViewModel): ViewCommand<PollDetailedView>("showPollOptions", AddToEndSingleStrategy::class.java){
        override fun apply(mvpView: PollDetailedView) {
            mvpView.showPollOptions(vm)
        }
    }
}
