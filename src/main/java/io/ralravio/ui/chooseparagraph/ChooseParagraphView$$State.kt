/*
 * Records each showList call as a command so views attached later still get it. beforeApply stores
 * it under AddToEndSingle, replacing any earlier showList. With no view attached the call stops
 * there and waits for replay; otherwise each view gets the list and afterApply runs.
 */
package io.ralravio.ui.chooseparagraph

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy

class `ChooseParagraphView$$State` : MvpViewState<ChooseParagraphView>(), ChooseParagraphView {

    override fun showList(list: List<String>) {
        val command = ShowListCommand(list)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { it.showList(list) }

        viewCommands.afterApply(command)
    }

    inner class ShowListCommand(@JvmField val list: List<String>) :
        ViewCommand<ChooseParagraphView>(
            "showList",
            AddToEndSingleStrategy::class.java
        ) {

        override fun apply(view: ChooseParagraphView) {
            view.showList(list)
        }
    }
}
