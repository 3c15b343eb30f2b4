/*
 * Records each showTooltip call as a command in Moxy's queue, then forwards it to every attached
 * view. With no view attached, the command stays queued and replays when a view attaches.
 */
package io.ralravio.ui.chat.tooltip

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy

open class `TooltipView$$State` : MvpViewState<TooltipView>(), TooltipView {

	override fun showTooltip(tooltip: String) {
		val command: ViewCommand<TooltipView> = ShowTooltipCommand(tooltip)
		viewCommands.beforeApply(command)

		// Returning here still leaves the command queued by beforeApply.
		if (hasNotView()) {
			return
		}

		for (view in views) {
			view.showTooltip(tooltip)
		}
		viewCommands.afterApply(command)
	}


	inner class ShowTooltipCommand(val tooltip: String) : ViewCommand<TooltipView>("showTooltip",
			AddToEndSingleStrategy::class.java) {
		override fun apply(mvpView: TooltipView) {
			mvpView.showTooltip(tooltip)
		}
	}
}
