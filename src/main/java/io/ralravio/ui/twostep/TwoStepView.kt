/*
 * Declares the two commands TwoStepPresenter sends; each keeps only its latest call for replay to
 * a reattached view.
 */
package io.ralravio.ui.twostep

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle

interface TwoStepView : MvpView {

    @AddToEndSingle
    fun showProgress(b: Boolean)

    @AddToEndSingle
    fun showSupport()

}
