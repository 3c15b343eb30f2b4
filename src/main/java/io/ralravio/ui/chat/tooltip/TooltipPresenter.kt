/*
 * Shows the tooltip text from the injected bundle once, when the first view attaches. Back press
 * leaves the flow through the router.
 */
package io.ralravio.ui.chat.tooltip

import io.ralravio.core.presentation.flow.FlowRouter
import io.ralravio.core.presentation.mvp.BasePresenter
import javax.inject.Inject

class TooltipPresenter @Inject constructor(
    private val flowRouter: FlowRouter,
    private val bundle: TooltipBundle
) : BasePresenter<TooltipView>() {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        showTooltip()
    }

    private fun showTooltip() {
        viewState.showTooltip(bundle.tooltip)
    }

    fun onBackPressed() {
        flowRouter.exit()
    }

}
