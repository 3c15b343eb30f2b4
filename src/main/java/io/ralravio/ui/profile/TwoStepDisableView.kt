/*
 * Lists the commands the two-step disable presenter can send to its screen.
 */
package io.ralravio.ui.profile

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle

interface TwoStepDisableView : MvpView {
    @AddToEndSingle
    fun showAlert(success: Boolean)

    @AddToEndSingle
    fun showSupport()
}
