/*
 * Runs one call session over a signalling WebSocket and a single peer connection. connectToRoom
 * sets the audio mode, builds the factory and the camera capture with its track switched off,
 * opens the socket and starts a heartbeat. Socket frames are parsed, confirmed and dispatched:
 * Approve builds the choirmaster connection and sends an offer, and the answer completes it. A
 * socket failure drops the peer connection and reopens the socket after a delay with a refreshed
 * key. release, reached from disconnectFromRoom or a server disconnect, tears everything down and
 * sets disconnected so no later callback reconnects. webSocket, choirmaster and accessKey are
 * touched from OkHttp callbacks, io scheduler work and callers alike.
 */
package io.ralravio.webrtc.webrtc

import android.content.Context
import android.media.AudioManager
import com.google.gson.JsonObject
import com.jakewharton.rxrelay2.BehaviorRelay
import io.ralravio.core.device.AppInfoProvider
import io.ralravio.core.schedulers.SchedulersProvider
import io.ralravio.webrtc.webrtc.audio.AudioDevice
import io.ralravio.webrtc.webrtc.entity.AudioDeviceState
import io.ralravio.webrtc.webrtc.entity.CallConfig
import io.ralravio.webrtc.webrtc.entity.EventData
import io.ralravio.webrtc.webrtc.entity.EventType
import io.ralravio.webrtc.webrtc.entity.Session
import io.ralravio.webrtc.webrtc.signaling.CallMessageParser
import io.ralravio.webrtc.webrtc.signaling.CallsEvents
import io.ralravio.webrtc.webrtc.utils.JavaAudioDevice
import io.ralravio.webrtc.webrtc.utils.SignalingUtils
import io.ralravio.webrtc.webrtc.utils.SignalingUtils.deviceData
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import java.lang.ref.WeakReference
import java.net.URLEncoder
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.webrtc.AudioTrack
import org.webrtc.CameraVideoCapturer
import org.webrtc.EglBase
import org.webrtc.SessionDescription
import org.webrtc.VideoCapturer
import org.webrtc.VideoSink
import org.webrtc.VideoSource
import org.webrtc.VideoTrack
import org.webrtc.audio.AudioDeviceModule
import timber.log.Timber
import toothpick.Toothpick

const val CHOIRMASTER_ID = 14548

/**
 * One call room on the media server: a signalling WebSocket to wss://{mediaServer}/ws (access key, room and
 * user in the query) and one peer connection to the choirmaster, which carries everyone's media. The server
 * approves the socket, then the client offers; a lost socket reconnects with a fresh access key.
 */
class RalravioWebRTCClient(
    private val callConfig: CallConfig,
    private val callMessageParser: CallMessageParser,
    private val appInfoProvider: AppInfoProvider,
    private val accessKeyUpdater: AccessKeyUpdater
) : WebRTCClient, RalravioPeerConnection.PeerConnectionDelegate {

    @Inject
    lateinit var schedulersProvider: SchedulersProvider

    @Inject
    lateinit var context: Context

    @Inject
    lateinit var okHttpClient: OkHttpClient

    @Inject
    lateinit var callEvents: CallsEvents

    init {
        // CallsRepository builds the client itself, so the fields are injected here.
        Toothpick.openScope("app scope").inject(this)
    }

    /**
     * Built on first use and disposed in release.
     */
    private val factory by lazy { RalravioPeerConnectionFactory(context) }
    private val audioManager by lazy { context.getSystemService(Context.AUDIO_SERVICE) as AudioManager }
    /**
     * The relay replays the latest state to each new observer. The first value lists the devices
     * present at first access, with the earpiece selected.
     */
    private val audioDeviceState by lazy {
        BehaviorRelay.createDefault(AudioDeviceState(availableAudioDevices(), AudioDevice.Earpiece()))
    }
    private var audioDeviceModule: AudioDeviceModule? = null
    private var audioTrack: AudioTrack? = null
    private var videoCapturer: VideoCapturer? = null
    private var videoSource: VideoSource? = null
    private var localVideoTrack: VideoTrack? = null
    private var choirmaster: RalravioPeerConnection? = null
    private var webSocket: WebSocket? = null
    /**
     * Replaced by reconnect when the updater yields a non-empty key; openSocket reads the current
     * value each time.
     */
    private var accessKey = callConfig.accessKey
    private var microphoneMuted = false
    /**
     * Heartbeat sequence number: 0, 1, 2, one per tick, never reset, including across reconnects.
     */
    private var hbCounter = 0
    /**
     * Set only by release and never cleared. Once true, no reconnect or socket reopen happens and
     * disconnectFromRoom returns at once.
     */
    private var disconnected = false
    private val disposables = CompositeDisposable()
    /**
     * Remembered because each reconnect replaces choirmaster; onAnswer attaches them all to the
     * new remote track.
     */
    private val remoteSinks = mutableSetOf<VideoSink>()

    private val socketListener = object : WebSocketListener() {
        override fun onMessage(webSocket: WebSocket, text: String) = onSocketMessage(text)

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            Timber.tag(TAG).e(t)
            // A failure after leaving is only logged; otherwise the call reconnects.
            if (!disconnected) reconnect()
        }
    }

    override fun connectToRoom() {
        // Communication mode is set before the audio device is created; release restores the
        // normal mode.
        audioManager.mode = AudioManager.MODE_IN_COMMUNICATION
        factory.createRtcConfig(callConfig.mediaServer)
        // The module is kept for microphone muting and released in release.
        factory.createPeerConnection(JavaAudioDevice.createJavaAudioDevice(context).also { audioDeviceModule = it })
        videoCapturer = factory.createLocalVideoCapture()
        videoSource = videoCapturer?.let { factory.createVideoSource(it) }
        // The camera starts off, as CallsStateManager assumes.
        localVideoTrack = videoSource?.let { factory.createVideoTrack(it) }?.apply { setEnabled(false) }
        openSocket()
        // Heartbeat every 5 s on io, with the first tick after 5 s. It reads webSocket at each
        // tick, so it follows reconnected sockets and skips ticks with no socket; only release
        // stops it.
        disposables.add(
            Observable.interval(HB_PERIOD_S, TimeUnit.SECONDS, schedulersProvider.io())
                .subscribe { webSocket?.send(SignalingUtils.hbMessage(hbCounter++).toString()) }
        )
    }

    override fun disconnectFromRoom() {
        if (disconnected) return
        // Leave is queued before release closes the socket, and OkHttp transmits queued messages
        // before closing.
        send(SignalingUtils.leaveMessage())
        release()
        callEvents.clearState()
    }

    override fun getEglBaseContext(): EglBase.Context = factory.eglContext.eglBaseContext

    fun switchCamera() {
        (videoCapturer as? CameraVideoCapturer)?.switchCamera(null)
    }

    fun enableCamera() = setCameraEnabled(true)

    fun disableCamera() = setCameraEnabled(false)

    /**
     * The mute state is remembered so that a later connection's new audio track starts in the same
     * state. MuteByAdmin also comes through here, so an admin mute is reported back to the server
     * and the UI too.
     */
    fun setMicrophoneMute(mute: Boolean) {
        microphoneMuted = mute
        audioTrack?.setEnabled(!mute)
        audioDeviceModule?.setMicrophoneMute(mute)
        send(SignalingUtils.microphoneChangedMessage(!mute, callConfig.choirmasterId))
        callEvents.onMicrophoneMuteChanged(mute)
    }

    /**
     * The hand button hands over the state it shows (CallPresenter.handUpClick), so the hand goes the other way. It
     * calls from the main thread, and the new call state reads the database, so that runs on io.
     */
    fun sendHandUp(handIsUp: Boolean) {
        // Example: handIsUp true sends, and records, a lowered hand.
        send(SignalingUtils.handUpMessage(!handIsUp))
        schedulersProvider.io().scheduleDirect { callEvents.handUp(!handIsUp) }
    }

    fun observeAudioDevice(): Observable<AudioDeviceState> = audioDeviceState.hide()

    fun setAudioDevice(device: AudioDevice) {
        // Only Speakerphone turns the speaker on, and SCO runs only for a Bluetooth headset, so
        // choosing any other device stops SCO.
        audioManager.isSpeakerphoneOn = device is AudioDevice.Speakerphone
        if (device is AudioDevice.BluetoothHeadset) audioManager.startBluetoothSco() else audioManager.stopBluetoothSco()
        audioManager.isBluetoothScoOn = device is AudioDevice.BluetoothHeadset
        audioDeviceState.accept(AudioDeviceState(availableAudioDevices(), device))
    }

    /** Bluetooth devices may be listed once the permission is granted. */
    fun onGetBluetoothPermissions() {
        audioDeviceState.accept(AudioDeviceState(availableAudioDevices(), audioDeviceState.value?.selectedDevice))
    }

    fun addRemoteVideoSink(sink: VideoSink) {
        remoteSinks.add(sink)
        // Before the first answer there is no remote track; the stored sink is attached in
        // onAnswer.
        choirmaster?.remoteVideoTrack?.addSink(sink)
    }

    fun removeRemoteVideoSink(sink: VideoSink) {
        // Also dropped from the set, so a later answer doesn't reattach it.
        remoteSinks.remove(sink)
        choirmaster?.remoteVideoTrack?.removeSink(sink)
    }

    fun addLocalVideoSink(sink: VideoSink) {
        // Local sinks go straight to the track; before connectToRoom the track is null and nothing
        // happens.
        localVideoTrack?.addSink(sink)
    }

    fun removeLocalVideoSink(sink: VideoSink) {
        localVideoTrack?.removeSink(sink)
    }

    override fun sendMessage(jsonObject: JsonObject): Boolean = send(jsonObject)

    override fun onSuccessUserConnection(userId: Int) = callEvents.onSuccessUserConnection(userId)

    override fun onErrorUserConntection(userId: Int, error: String) = callEvents.onUserErrorConnection(userId, error)

    /**
     * False when no socket exists. Otherwise it returns OkHttp's result, which is false once the
     * socket is closing or its queue is full.
     */
    private fun send(message: JsonObject): Boolean = webSocket?.send(message.toString()) ?: false

    private fun openSocket() {
        // The key and room id are URL-encoded: a key "a/b c" becomes "a%2Fb+c". The numeric user
        // id needs no encoding.
        val url = "wss://${callConfig.mediaServer}/ws?access_key=${URLEncoder.encode(accessKey, "UTF-8")}" +
            "&room_id=${URLEncoder.encode(callConfig.roomId, "UTF-8")}&user_id=${callConfig.myUserId}"
        webSocket = okHttpClient.newWebSocket(Request.Builder().url(url).build(), socketListener)
    }

    private fun reconnect() {
        // The old connection is dropped at once; a new one is built only after the server approves
        // the reopened socket.
        callEvents.onReconnect()
        closePeerConnection()
        // delaySubscription also delays the key fetch, so the updater runs on io after 2 s. An
        // empty key keeps the old one, and disconnected is checked again in case the call was left
        // meanwhile. An updater error is logged and opens no socket.
        disposables.add(
            Single.fromCallable { accessKeyUpdater.getAccessKey(callConfig.chatId) }
                .delaySubscription(RECONNECT_DELAY_S, TimeUnit.SECONDS, schedulersProvider.io())
                .subscribe({ key ->
                    if (key.isNotEmpty()) accessKey = key
                    if (!disconnected) openSocket()
                }, { Timber.tag(TAG).e(it) })
        )
    }

    private fun onSocketMessage(text: String) {
        // Unparseable frames are logged and dropped without confirmation.
        val event = try {
            callMessageParser.parseMessage(text)
        } catch (e: Exception) {
            Timber.tag(TAG).e(e, "bad frame $text")
            return
        }
        // Each frame with a request id is confirmed before it is handled; confirmations themselves
        // are not confirmed back.
        if (event.type != EventType.Confrirm) event.requestId?.let { webSocket?.send(SignalingUtils.confirmMessage(it).toString()) }
        when (val type = event.type) {
            // Approve can arrive again after each reconnect; each time the previous connection is
            // closed and replaced.
            EventType.Approve -> createChoirmasterConnection()
            EventType.Disconnect -> onServerDisconnect()
            EventType.Error -> callEvents.onError(callConfig.myUserId, text)
            is EventType.Message -> onEventData(type.eventData)
            EventType.Confrirm, EventType.HB -> Unit
            is EventType.Unknown -> Timber.tag(TAG).d("unknown frame ${type.message}")
        }
    }

    private fun onEventData(data: EventData) {
        when (data) {
            is EventData.Initial -> {
                callEvents.initialUsers(data.users.map { it.id })
                // Media flags missing from the initial list count as off.
                data.users.forEach { callEvents.onAudioAndVideoChanged(it.id, it.audio ?: false, it.video ?: false) }
            }
            is EventData.Join -> {
                callEvents.onUserIn(data.user)
                callEvents.onAudioAndVideoChanged(data.user, data.audio, data.video)
            }
            is EventData.Leave -> callEvents.onUserOut(data.userId)
            EventData.Disconnect -> onServerDisconnect()
            is Session.Answer -> onAnswer(data)
            is Session.StreamChange -> callEvents.onAudioAndVideoChanged(data.sourceUserId, data.audio, data.video)
            is Session.UserSpeakStarted -> callEvents.userSpeakStarted(data.sourceUserId)
            is Session.UserSpeakStopped -> callEvents.userSpeakStopped(data.sourceUserId)
            is Session.MuteByAdmin -> setMicrophoneMute(true)
            is Session.DisableVideo -> disableCamera()
            is EventData.Unknown -> Timber.tag(TAG).d("unknown message ${data.message}")
        }
    }

    /** The audio sender owns its track and disposes it with the connection, so each connection gets a new one. */
    private fun createChoirmasterConnection() {
        // The previous connection goes first. If the audio track, the video track or the native
        // connection can't be made, the method returns with choirmaster null, and later answers
        // are ignored.
        closePeerConnection()
        val audio = factory.createAudioSource()?.let { factory.createAudioTrack(it) } ?: return
        val video = localVideoTrack ?: return
        audioTrack = audio.apply { setEnabled(!microphoneMuted) }
        // The connection reaches this client, its delegate, only through a weak reference.
        val connection = RalravioPeerConnection(callConfig.choirmasterId, callConfig.myUserId, WeakReference(this))
        val peerConnection = factory.createChoirmasterPeerConnection(audio, video, connection) ?: return
        // The native connection is attached before the offer is created.
        connection.setPeerConnection(peerConnection)
        choirmaster = connection
        connection.createOfferAndSend()
        send(appInfoProvider.deviceData(callConfig.choirmasterId))
    }

    private fun onAnswer(answer: Session.Answer) {
        val connection = choirmaster ?: return
        // The answer type string maps to the WebRTC enum, e.g. "answer" becomes ANSWER.
        connection.setRemoteAnswer(
            SessionDescription(SessionDescription.Type.fromCanonicalForm(answer.answerType), answer.sdp)
        )
        // Stored sinks are attached once the remote description is set; if there is no remote
        // track yet, nothing is attached.
        connection.remoteVideoTrack?.let { track -> remoteSinks.forEach { track.addSink(it) } }
        callEvents.onSuccessUserConnection(answer.sourceUserId)
    }

    private fun onServerDisconnect() {
        // release sets disconnected, so a socket failure that follows won't reconnect.
        release()
        callEvents.onDisconnect()
    }

    private fun setCameraEnabled(enabled: Boolean) {
        localVideoTrack?.setEnabled(enabled)
        // Capture runs at 1280×720 and 30 fps only while the camera is on. The track is toggled
        // first, then the server and the UI are told.
        if (enabled) videoCapturer?.startCapture(VIDEO_WIDTH, VIDEO_HEIGHT, VIDEO_FPS) else videoCapturer?.stopCapture()
        send(SignalingUtils.cameraChangedMessage(enabled, callConfig.choirmasterId))
        if (enabled) callEvents.enableVideo() else callEvents.disableVideo()
    }

    private fun availableAudioDevices(): Set<AudioDevice> = buildSet {
        add(AudioDevice.Earpiece())
        add(AudioDevice.Speakerphone())
        // Earpiece and speaker are always offered; wired and Bluetooth headsets only when the
        // audio manager reports them.
        if (audioManager.isWiredHeadsetOn) add(AudioDevice.WiredHeadset())
        if (audioManager.isBluetoothScoAvailableOffCall) add(AudioDevice.BluetoothHeadset())
    }

    private fun closePeerConnection() {
        choirmaster?.disconnect()
        // Cleared so that late answers find no connection and are ignored.
        choirmaster = null
    }

    private fun release() {
        // The flag is set first so callbacks fired during teardown can't reconnect. Clearing the
        // disposables stops the heartbeat and any pending reconnect.
        disconnected = true
        disposables.clear()
        closePeerConnection()
        // Disposal runs from the peer connection through the capturer, track and source to the
        // factory, then the audio module, the socket and the audio routing.
        videoCapturer?.stopCapture()
        videoCapturer?.dispose()
        localVideoTrack?.dispose()
        videoSource?.dispose()
        factory.dispose()
        audioDeviceModule?.release()
        webSocket?.close(NORMAL_CLOSURE, null)
        audioManager.stopBluetoothSco()
        audioManager.mode = AudioManager.MODE_NORMAL
    }

    companion object {
        private const val TAG = "CALL_WebRTCClient"
        private const val HB_PERIOD_S = 5L
        private const val RECONNECT_DELAY_S = 2L
        /**
         * Standard WebSocket status code for a normal close.
         */
        private const val NORMAL_CLOSURE = 1000
        private const val VIDEO_WIDTH = 1280
        private const val VIDEO_HEIGHT = 720
        private const val VIDEO_FPS = 30
    }
}
