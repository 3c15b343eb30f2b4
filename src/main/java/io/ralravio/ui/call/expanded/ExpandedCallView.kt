/*
 * Declares the commands the expanded call screen accepts, each tagged with the Moxy strategy that
 * decides whether the command is kept for views attached later.
 */
package io.ralravio.ui.call.expanded

import io.ralravio.core.model.call.CallUserViewModel
import io.ralravio.core.presentation.mvp.BaseView
import moxy.viewstate.strategy.AddToEndSingleTagStrategy
import moxy.viewstate.strategy.StateStrategyType
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution
import org.webrtc.EglBase

interface ExpandedCallView: BaseView {

    @AddToEndSingle
    fun showMyData(me: CallUserViewModel)

    @AddToEndSingle
    fun showOtherUserData(interlocutor: CallUserViewModel)

    @AddToEndSingle
    fun setUserListVisibility(visible: Boolean)

    @AddToEndSingle
    fun setCallIsPm(pm: Boolean)

    /**
     * showUsers and showConnecting share users_tag, so only whichever was called last stays
     * queued.
     */
    @StateStrategyType(value = AddToEndSingleTagStrategy::class, tag = "users_tag")
    fun showUsers(users: List<CallUserViewModel>)

    @StateStrategyType(value = AddToEndSingleTagStrategy::class, tag = "users_tag")
    fun showConnecting(avaUrl: String)

    @AddToEndSingle
    fun showRemoteVideoVisibility(hasVideo: Boolean)

    @AddToEndSingle
    fun showRemoteVideoFrameVisibility(hasVideo: Boolean)

    @AddToEndSingle
    fun showLocalVideoVisibility(cameraEnabled: Boolean)

    @AddToEndSingle
    fun setGroupBackground(backgroundUrl: String)

    /**
     * EGL setup and the sink commands are OneExecution, so they leave the queue once applied and
     * are not replayed on a later attach.
     */
    @OneExecution
    fun initRemoteEgl(context: EglBase.Context)

    @OneExecution
    fun initLocalEgl(context: EglBase.Context)

    @OneExecution
    fun removeSink()

    @OneExecution
    fun addVideoSink()
}
