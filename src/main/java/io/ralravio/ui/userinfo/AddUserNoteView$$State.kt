/*
 * Stands in for the view, so presenter calls are recorded as commands and also forwarded to any
 * attached views. Each command is handed to `viewCommands` before delivery, so it is kept even
 * when no view is attached.
 */
package io.ralravio.ui.userinfo

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy

class `AddUserNoteView$$State` : MvpViewState<AddUserNoteView>(), AddUserNoteView {

    override fun setCustomName(name: String) {
        val command = SetCustomNameCommand(name)
        // `AddToEndSingleStrategy` keeps only the newest command of this kind. If
        // `setCustomName("a")` and then `setCustomName("b")` are called, only "b" is replayed to a
        // later view.
        viewCommands.beforeApply(command)

        // With no view, the method returns before `afterApply`, and the recorded command waits for
        // the next attach.
        if (hasNotView()) return

        views.forEach { view ->
            view.setCustomName(name)
        }

        viewCommands.afterApply(command)
    }

    override fun setNote(note: String) {
        val command = SetNoteCommand(note)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { view ->
            view.setNote(note)
        }

        viewCommands.afterApply(command)
    }

    /**
     * Re-applies a recorded name to a view that attaches later. `setNote` has an equivalent
     * command for the note.
     */
    inner class SetCustomNameCommand(val name: String) :
        ViewCommand<AddUserNoteView>("setCustomName", AddToEndSingleStrategy::class.java) {

        override fun apply(mvpView: AddUserNoteView) {
            mvpView.setCustomName(name)
        }
    }

    inner class SetNoteCommand(val note: String) :
        ViewCommand<AddUserNoteView>("setNote", AddToEndSingleStrategy::class.java) {

        override fun apply(mvpView: AddUserNoteView) {
            mvpView.setNote(note)
        }
    }
}
