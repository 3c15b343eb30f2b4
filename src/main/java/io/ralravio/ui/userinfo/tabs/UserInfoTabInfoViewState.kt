/*
 * Records each showUserNote call as a command, so Moxy can replay it to views that attach later,
 * and forwards it to any views attached now. Under AddToEndSingleStrategy, a new note command
 * replaces the earlier one in the queue. A reattached view therefore receives only the latest
 * note.
 */
package io.ralravio.ui.userinfo.tabs

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy

class `UserInfoTabInfoView$$State` : MvpViewState<UserInfoTabInfoView>(),
    UserInfoTabInfoView {
    override fun showUserNote(note: String) {
        ShowUserNoteCommand(note).apply {
            viewCommands.beforeApply(this)
        }.run {
            // With no view attached, the command stays queued from beforeApply and only afterApply
            // is skipped.
            if (hasNotView()) {
                return@run
            }

            views.forEach {
                it.showUserNote(note)
            }

            viewCommands.afterApply(this)
        }
    }

    inner class ShowUserNoteCommand(val note: String) :
        ViewCommand<UserInfoTabInfoView>("showUserNote", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: UserInfoTabInfoView) {
            mvpView.showUserNote(note)
        }
    }
}
