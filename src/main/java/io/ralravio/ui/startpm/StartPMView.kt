/*
 * Commands the presenter sends to the screen; AddToEndSingle keeps only the latest command of each
 * kind for replay to a reattached view.
 */
package io.ralravio.ui.startpm

import io.ralravio.core.model.user.RalravioUser
import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle

interface StartPMView : MvpView {
    @AddToEndSingle
    fun setPMUserData(user: RalravioUser)

    @AddToEndSingle
    fun showLoading()
    @AddToEndSingle
    fun hideLoading()
}
