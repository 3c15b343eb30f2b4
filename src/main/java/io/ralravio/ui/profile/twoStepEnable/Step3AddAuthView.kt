/*
 * Contract for showing the secret; AddToEndSingle keeps only the latest call for replay.
 */
package io.ralravio.ui.profile.twoStepEnable

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle

interface Step3AddAuthView : MvpView {

    @AddToEndSingle
    fun setSecret(s: String)

}
