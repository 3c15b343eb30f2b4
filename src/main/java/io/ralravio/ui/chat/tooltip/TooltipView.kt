/*
 * Declares the single tooltip command. AddToEndSingle keeps only its latest call for replay.
 */
package io.ralravio.ui.chat.tooltip

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle

interface TooltipView : MvpView {

    @AddToEndSingle
    fun showTooltip(tooltip: String)

}
