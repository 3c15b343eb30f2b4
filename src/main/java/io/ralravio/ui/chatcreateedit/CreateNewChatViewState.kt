/*
 * Turns each view call into a Moxy command, queues it by its strategy and forwards it to all
 * attached views. With none attached, queued commands replay when a view attaches.
 */
package io.ralravio.ui.chatcreateedit

import io.ralravio.core.model.organization.Organization
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.AddToEndSingleTagStrategy

open class `CreateNewChatView$$State` : MvpViewState<CreateNewChatView>(), CreateNewChatView {

	override fun setDropdown(orgsList: List<Organization>) {
		val command: ViewCommand<CreateNewChatView> = SetDropdownCommand(orgsList)
		viewCommands.beforeApply(command)

		// Returning here still leaves the command queued by beforeApply.
		if (hasNotView()) {
			return
		}

		for (view in views) {
			view.setDropdown(orgsList)
		}
		viewCommands.afterApply(command)
	}

	override fun showLoading() {
		val command: ViewCommand<CreateNewChatView> = ShowLoadingCommand()
		viewCommands.beforeApply(command)

		if (hasNotView()) {
			return
		}

		for (view in views) {
			view.showLoading()
		}
		viewCommands.afterApply(command)
	}

	override fun hideLoading() {
		val command: ViewCommand<CreateNewChatView> = HideLoadingCommand()
		viewCommands.beforeApply(command)

		if (hasNotView()) {
			return
		}

		for (view in views) {
			view.hideLoading()
		}
		viewCommands.afterApply(command)
	}


	/**
	 * AddToEndSingle drops the earlier dropdown command, so a reattached view gets only the newest
	 * list.
	 */
	inner class SetDropdownCommand(val orgsList: List<Organization>) : ViewCommand<CreateNewChatView>("setDropdown",
			AddToEndSingleStrategy::class.java) {
		override fun apply(mvpView: CreateNewChatView) {
			mvpView.setDropdown(orgsList)
		}
	}

	/**
	 * Show and hide share the "loading" tag, so the queue keeps only whichever came last. A view
	 * attaching after a request ends replays hideLoading, not showLoading.
	 */
	inner class ShowLoadingCommand : ViewCommand<CreateNewChatView>("loading",
			AddToEndSingleTagStrategy::class.java) {
		override fun apply(mvpView: CreateNewChatView) {
			mvpView.showLoading()
		}
	}

	inner class HideLoadingCommand : ViewCommand<CreateNewChatView>("loading",
			AddToEndSingleTagStrategy::class.java) {
		override fun apply(mvpView: CreateNewChatView) {
			mvpView.hideLoading()
		}
	}
}
