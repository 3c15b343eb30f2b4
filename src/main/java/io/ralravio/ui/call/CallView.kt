/*
 * The MVP view contract for the call screen, whose annotations set how calls are kept for views
 * that attach later. AddToEndSingle methods keep only their latest values and are replayed on
 * attach. OneExecution methods, which finish the activity or open dialogs, run exactly once.
 */
package io.ralravio.ui.call

import io.ralravio.core.model.call.CallState
import io.ralravio.webrtc.webrtc.entity.AudioDeviceState
import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

interface CallView : MvpView {
    /**
     * A view that attaches after this call still receives it, but only once.
     */
    @OneExecution
    fun finishCallActivity()

    @AddToEndSingle
    fun setStatus(durationString: String)

    @AddToEndSingle
    fun setCallInfo(callState: CallState, userId: Int)

    @AddToEndSingle
    fun showAudioDevice(it: AudioDeviceState)

    @OneExecution
    fun showAudioDialog(it: AudioDeviceState)

    @AddToEndSingle
    fun showMembersCount(count: Int)

    @AddToEndSingle
    fun setCameraStatus(cameraEnabled: Boolean)

    @AddToEndSingle
    fun setHandUp(handIsUp: Boolean)

    @AddToEndSingle
    fun setMicrophoneMuted(it: Boolean)

    @AddToEndSingle
    fun showSettingsButton(it: Boolean)

    @AddToEndSingle
    fun showExpanded(expanded: Boolean)

    /**
     * The dialog request is not replayed after it has been shown, so recreating the view never
     * opens the dialog twice.
     */
    @OneExecution
    fun showSettingsDialog(id: Int)

    @OneExecution
    fun finishCallActivityWithDelay()
}
