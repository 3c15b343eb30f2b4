/*
 * Declares what the call screen needs. This covers registering local and remote video sinks, the
 * EGL context used for rendering, and a stream of call states. It also covers sending a
 * call-request message to one user and building the grouped list of in-call and not-in-call
 * participants.
 */
package io.ralravio.ui.call

import io.ralravio.core.model.call.AppCallState
import io.ralravio.core.model.call.CallListItem
import io.ralravio.core.model.call.CallUserViewModel
import io.ralravio.core.model.user.RalravioUser
import io.ralravio.core.network.post.model.SendPostResponse
import io.reactivex.Observable
import io.reactivex.Single
import org.webrtc.EglBase
import org.webrtc.VideoSink

interface CallInteractor {

    // feature toggle
    fun isVideoFeatureEnabled(): Boolean

    fun addRemoteVideoSink(sink: VideoSink)
    fun addLocalVideoSink(sink: VideoSink)
    fun removeRemoteVideoSink(sink: VideoSink)
    fun removeLocalVideoSink(sink: VideoSink)
    fun getEglBaseContext(): EglBase.Context?

    fun callStateObservable(): Observable<AppCallState>

    fun sendCallMessage(chatId: Int, uniqueName: String): Single<SendPostResponse>

    /**
     * Each visibility flag decides whether that group's users follow its header; the header itself
     * appears whenever the group is non-empty.
     */
    fun getCallItemsList(
        chatId: Int,
        inCallUsers: List<CallUserViewModel>,
        activeSendCallDelay: Map<String, Int>,
        notInCallUsers: List<RalravioUser>,
        inCallVisible: Boolean,
        notInCallVisible: Boolean
    ): Single<List<CallListItem>>

}
