/*
 * Wraps one WebRTC PeerConnection toward a single remote user (userId) and acts as its observer,
 * where most callbacks only log. The owner must pass in the native connection through
 * setPeerConnection; until then, and after disconnect, calls on it do nothing because of safe
 * calls. createOfferAndSend asks WebRTC for an offer, wraps it in a nested JSON session message,
 * hands it to the delegate and then applies it as the local description. The peer's answer returns
 * through setRemoteAnswer. Both descriptions are applied with senderSdpObserver, and the delegate
 * is held weakly, so messages are dropped once it is collected.
 */
package io.ralravio.webrtc.webrtc

import com.google.gson.JsonObject

import java.lang.ref.WeakReference
import java.util.Date

import org.webrtc.DataChannel
import org.webrtc.IceCandidate
import org.webrtc.MediaConstraints
import org.webrtc.MediaStream
import org.webrtc.MediaStreamTrack
import org.webrtc.PeerConnection
import org.webrtc.PeerConnection.IceConnectionState
import org.webrtc.PeerConnection.IceGatheringState
import org.webrtc.PeerConnection.SignalingState
import org.webrtc.RtpReceiver
import org.webrtc.RtpTransceiver
import org.webrtc.SdpObserver
import org.webrtc.SessionDescription
import org.webrtc.VideoTrack

import timber.log.Timber

/**
 * localTimeStamp defaults to construction time in epoch milliseconds and is sent as time_stamp in
 * each offer.
 */
class RalravioPeerConnection constructor(
    val userId: Int,
    val localUserId: Int,
    val peerConnectionDelegate: WeakReference<PeerConnectionDelegate>,
    val localTimeStamp: Long = Date().time
) : PeerConnection.Observer {


    companion object {
        private const val TAG = "CALL_UserPeerConnection"
    }

    val timeStamp: Long
        get() = localTimeStamp

    var peerConnection: PeerConnection? = null
        private set

    /**
     * The property's setter is private, so this is the only way to attach a connection.
     */
    fun setPeerConnection(peerConnection: PeerConnection) {
        this.peerConnection = peerConnection
    }

    /**
     * Passed to createOffer: the offer requests incoming audio and video and enables DTLS-SRTP key
     * agreement.
     */
    private val sdpMediaConstraints: MediaConstraints = MediaConstraints().apply {
        mandatory.add(MediaConstraints.KeyValuePair("OfferToReceiveAudio", "true"))
        mandatory.add(MediaConstraints.KeyValuePair("OfferToReceiveVideo", "true"))
        mandatory.add(MediaConstraints.KeyValuePair("DtlsSrtpKeyAgreement", "true"))
    }

    /**
     * Recomputed on every read; null when no connection is attached or no live remote video
     * exists.
     */
    val remoteVideoTrack: VideoTrack?
        get() {
            val peerConnection = this.peerConnection ?: return null
            return getRemoteVideoTrack(peerConnection)
        }

    private var localOfferSdp: SessionDescription? = null

    private var remoteAnswerSdp: SessionDescription? = null

    /**
     * Returns the first transceiver receiver track that is video and LIVE; ended tracks are
     * skipped.
     */
    private fun getRemoteVideoTrack(peerConnection: PeerConnection): VideoTrack? {
        for (transceiver in peerConnection.transceivers) {
            val track = transceiver.receiver.track()
            if (track is VideoTrack) {
                if (track.state() == MediaStreamTrack.State.LIVE) {
                    return track
                }
            }
        }
        return null
    }

    /**
     * Locally gathered ICE candidates are not passed on by this observer.
     */
    override fun onIceCandidate(iceCandidate: IceCandidate) {
    }

    override fun onIceConnectionReceivingChange(b: Boolean) {
        Timber.tag(TAG).d("$userId onIceConnectionReceivingChange $b")
    }

    override fun onIceConnectionChange(iceConnectionState: IceConnectionState) {
        Timber.tag(TAG).d("$userId onIceConnectionChange ${iceConnectionState.name}")
    }

    override fun onIceGatheringChange(iceGatheringState: IceGatheringState) {
        Timber.tag(TAG).d("$userId onIceGatheringChange ${iceGatheringState.name}")
    }

    override fun onAddStream(mediaStream: MediaStream) {
        Timber.tag(TAG).d("$userId onAddStream")
    }

    override fun onSignalingChange(signalingState: SignalingState) {
        Timber.tag(TAG).d("$userId onSignalingChange $signalingState")
    }

    override fun onIceCandidatesRemoved(iceCandidates: Array<IceCandidate>) {
        Timber.tag(TAG).d("$userId onIceCandidatesRemoved")
    }

    override fun onRemoveStream(mediaStream: MediaStream) {
        Timber.tag(TAG).d("$userId onRemoveStream")
    }

    override fun onRenegotiationNeeded() {
        Timber.tag(TAG).d("$userId onRenegotiationNeeded")
    }

    override fun onDataChannel(dataChannel: DataChannel?) {

    }

    /**
     * Reads the second stream; with fewer than two streams the exception is swallowed and nothing
     * is logged.
     */
    override fun onAddTrack(rtpReceiver: RtpReceiver, mediaStreams: Array<out MediaStream>) {
        try {
            Timber.tag(TAG).d("$userId $rtpReceiver onAddTrack audio size ${mediaStreams[1].audioTracks.size}")
        } catch (e: Exception) {
        }
    }

    override fun onTrack(transceiver: RtpTransceiver) {
        Timber.tag(TAG).d("$userId on)Track ")
    }

    /**
     * Compares the other wrapper's hashCode, which is its userId, with this userId, so wrappers
     * for the same remote user are equal whatever their timestamp or localUserId.
     */
    override fun equals(other: Any?): Boolean {
        if (other == null) return false
        return if (other is RalravioPeerConnection) other.hashCode() == userId else false
    }

    override fun hashCode(): Int {
        return userId
    }

    /**
     * Shared by setLocalOffer and setRemoteAnswer; it only receives set results, so the create
     * callbacks stay empty.
     */
    val senderSdpObserver: SdpObserver = object : SdpObserver {
        override fun onCreateSuccess(sdp: SessionDescription?) {
        }

        override fun onSetSuccess() {
            if (peerConnection == null) return
            // Tells the two sets apart: after setLocalOffer no remote description exists yet, so
            // "Local" is logged. After setRemoteAnswer, "Remote" is logged.
            if (peerConnection?.remoteDescription == null) {
                Timber.tag(TAG).d("Local SDP set succesfully")
            } else {
                Timber.tag(TAG).d("Remote SDP set succesfully")
            }
        }

        override fun onCreateFailure(error: String?) {
        }

        override fun onSetFailure(error: String) {
            // Set failures are only logged and are not reported to the delegate.
            onError("onSetFailure senderSdpObserver $error")
        }
    }

    /**
     * Called only from the offer callback, after the offer message has been handed to the
     * delegate.
     */
    private fun setLocalOffer(sessionDescription: SessionDescription) {
        localOfferSdp = sessionDescription
        peerConnection?.setLocalDescription(senderSdpObserver, sessionDescription)
    }

    /**
     * remoteAnswerSdp is recorded even when no connection is attached, although nothing is applied
     * then.
     */
    fun setRemoteAnswer(sessionDescription: SessionDescription) {
        remoteAnswerSdp = sessionDescription
        peerConnection?.setRemoteDescription(senderSdpObserver, sessionDescription)
    }

    /**
     * iceRestart reaches only the JSON payload; sdpMediaConstraints are passed to createOffer
     * unchanged.
     */
    fun createOfferAndSend(iceRestart: Boolean = false) {
        peerConnection?.createOffer(
            object : SdpObserver {
                override fun onSetFailure(error: String) {
                    Timber.tag(TAG).d("userId onSetFailure $error")
                }

                override fun onSetSuccess() {
                    Timber.tag(TAG).d("userId onSetSuccess")
                }

                // Produces {request_id, type:"message", message:{type:"session",
                // data:{type:"offer", offer:{streamType:"audio", type, sdp, iceRestart},
                // time_stamp}, dst_user_id:userId, src_user_id:localUserId}}.
                override fun onCreateSuccess(sessionDecription: SessionDescription) {
                    val offerJsonObject = JsonObject().apply {
                        addProperty("streamType", "audio")
                        addProperty("type", sessionDecription.type.canonicalForm())
                        addProperty("sdp", sessionDecription.description)
                        addProperty("iceRestart", iceRestart)
                    }
                    val dataJsonObject = JsonObject().apply {
                        addProperty("type", "offer")
                        add("offer", offerJsonObject)
                        addProperty("time_stamp", timeStamp)
                    }

                    val sessionMessageJsonObject = JsonObject().apply {
                        addProperty("type", "session")
                        add("data", dataJsonObject)

                        addProperty("dst_user_id", userId)
                        addProperty("src_user_id", localUserId)
                    }
                    val messageJsonObject = JsonObject().addRequestId().apply {
                        addProperty("type", "message")
                        add("message", sessionMessageJsonObject)
                    }

                    // sent is null when the delegate is gone, so the log shows 0, while true shows
                    // 1231 and false shows 1237.
                    val sent = peerConnectionDelegate.get()?.sendMessage(messageJsonObject)
                    Timber.tag(TAG).d("Local offer created for user $userId ${sent.hashCode()}")
                    // Applied regardless of whether sending succeeded.
                    setLocalOffer(sessionDecription)
                }


                override fun onCreateFailure(error: String) {
                    Timber.tag(TAG).e(error)
                    // Creation failures, unlike set failures, reach the delegate along with this
                    // userId.
                    peerConnectionDelegate.get()?.onErrorUserConntection(userId, error)
                }


            },
            sdpMediaConstraints
        )
    }

    /**
     * If dispose throws, the assignment is skipped and the old reference stays set; the exception
     * is only logged.
     */
    fun disconnect() {
        try {
            peerConnection?.dispose()
            peerConnection = null
        } catch (ignore: Exception) {

            Timber.tag(TAG).d("UserPeerConnection disconnect: - $ignore")
        }
    }

    private fun onError(error: String) {
        Timber.tag(TAG).e(error)
    }

    /**
     * Implemented by the owner; sendMessage's Boolean result is only logged in this class.
     */
    interface PeerConnectionDelegate {
        fun sendMessage(jsonObject: JsonObject): Boolean
        fun onSuccessUserConnection(userId: Int)
        fun onErrorUserConntection(userId: Int, error: String)
    }
}
