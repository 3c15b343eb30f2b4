/*
 * Lists the commands the mini call presenter sends to its screen; each annotation picks how Moxy's
 * view state stores the command for replay to a view that attaches later.
 */
package io.ralravio.ui.call.mini

import io.ralravio.core.model.call.CallListItem
import io.ralravio.core.model.call.CallUserViewModel
import io.ralravio.core.presentation.mvp.BaseView
import moxy.viewstate.strategy.AddToEndSingleTagStrategy
import moxy.viewstate.strategy.StateStrategyType
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution
import org.webrtc.EglBase

interface MiniCallView : BaseView {
    companion object {
        /**
         * Shared by showUsers and showConnecting, so whichever of the two came last is the only
         * one replayed.
         */
        const val USERS_TAG = "users_tag"
    }

    @AddToEndSingle
    fun setUserListVisibility(visible: Boolean)

    @AddToEndSingle
    fun setCallIsPm(pm: Boolean)

    @AddToEndSingle
    fun showRemoteVideoVisibility(hasVideo: Boolean)

    @AddToEndSingle
    fun showLocalVideoVisibility(cameraEnabled: Boolean)

    @AddToEndSingle
    fun showMyData(me: CallUserViewModel)

    @AddToEndSingle
    fun showOtherUserData(interlocutor: CallUserViewModel)

    @StateStrategyType(AddToEndSingleTagStrategy::class, tag = USERS_TAG)
    fun showUsers(users: List<CallListItem>)

    /**
     * Applied once and not kept for replay.
     */
    @OneExecution
    fun initRemoteEgl(context: EglBase.Context)

    @OneExecution
    fun initLocalEgl(context: EglBase.Context)

    @StateStrategyType(AddToEndSingleTagStrategy::class, tag = USERS_TAG)
    fun showConnecting(avaUrl: String)
}
