/*
 * Stands between the presenter and its views. Each call is recorded as a ViewCommand and then
 * forwarded to every attached view, so Moxy can replay the recorded commands to views that attach
 * later. Both commands use AddToEndSingleStrategy, which keeps only the newest command of each
 * kind.
 */
package io.ralravio.ui.groupinfo

import io.ralravio.core.model.group.Group

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy

class `GroupInfoView$$State` : MvpViewState<GroupInfoView>(), GroupInfoView {

    override fun setGroup(group: Group) {
        val setGroupCommand = SetGroupCommand(group)
        // The command is recorded before the hasNotView check, so a call made while no view is
        // attached is still kept for replay.
        viewCommands.beforeApply(setGroupCommand)

        if (hasNotView()) return

        views.forEach {
            it.setGroup(group)
        }

        viewCommands.afterApply(setGroupCommand)
    }

    override fun showNotAMember() {
        val showNotAMemberCommand = ShowNotAMemberCommand()
        viewCommands.beforeApply(showNotAMemberCommand)

        if (hasNotView()) return

        views.forEach {
            it.showNotAMember()
        }

        viewCommands.afterApply(showNotAMemberCommand)
    }

    /**
     * On replay, apply resends the stored group to the newly attached view.
     */
    inner class SetGroupCommand(@JvmField val group: Group) : ViewCommand<GroupInfoView>(
        "setGroup",
        AddToEndSingleStrategy::class.java
    ) {

        override fun apply(mvpView: GroupInfoView) {
            mvpView.setGroup(group)
        }
    }

    inner class ShowNotAMemberCommand : ViewCommand<GroupInfoView>(
        "showNotAMember",
        AddToEndSingleStrategy::class.java
    ) {

        override fun apply(mvpView: GroupInfoView) {
            mvpView.showNotAMember()
        }
    }
}
