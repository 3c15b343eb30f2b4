/*
 * Screen contract; AddToEndSingle keeps only the latest list for replay.
 */
package io.ralravio.ui.chooseparagraph

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle

interface ChooseParagraphView : MvpView {

    @AddToEndSingle
    fun showList(list: List<String>)
}
