/*
 * Coordinates call sessions by talking to the call API, owning at most one RalravioWebRTCClient,
 * and pushing backend call data into the shared CallsStateManager, whose observable the UI reads.
 * Starting or answering a call first leaves any active call, then creates the call, builds and
 * connects a fresh client, and refreshes state from the backend. Leaving and rejecting both
 * request the call again to learn its media server and access key, then post to that server's
 * leave or reject endpoint. Notification intents route end, decline and answer actions into these
 * flows. Session ids gathered from call state and intents decide whether an incoming call still
 * needs showing.
 */
package io.ralravio.data.call.repository

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager

import com.google.gson.Gson
import com.jakewharton.rxrelay2.PublishRelay

import io.ralravio.core.device.AppInfoProvider
import io.ralravio.core.network.RalravioCallApi
import io.ralravio.core.network.entity.requests.CreateCallRequest
import io.ralravio.core.network.entity.requests.LeaveCallRequest
import io.ralravio.core.schedulers.SchedulersProvider
import io.ralravio.data.call.entity.AppCallState
import io.ralravio.data.call.entity.mapper.CallConfigMapper
import io.ralravio.data.chats.model.Chat
import io.ralravio.data.chats.repository.ChatDelegate
import io.ralravio.data.repository.media.MediaRepository
import io.ralravio.data.repository.media.Ringtone
import io.ralravio.data.sync.SyncDataManager
import io.ralravio.data.user.model.CurrentUserHolder
import io.ralravio.data.user.repository.UsersRepository
import io.ralravio.service.IncomingCallService
import io.ralravio.ui.incomingcall.VoIPPermissionActivity
import io.ralravio.webrtc.webrtc.AccessKeyUpdater
import io.ralravio.webrtc.webrtc.RalravioWebRTCClient
import io.ralravio.webrtc.webrtc.audio.AudioDevice
import io.ralravio.webrtc.webrtc.entity.AudioDeviceState
import io.ralravio.webrtc.webrtc.entity.CallConfig
import io.ralravio.webrtc.webrtc.entity.CallStateEntity
import io.ralravio.webrtc.webrtc.entity.exceptions.NoActiveCallException
import io.ralravio.webrtc.webrtc.signaling.CallMessageParser
import io.reactivex.Observable
import io.reactivex.Single

import org.webrtc.EglBase
import org.webrtc.VideoSink

import timber.log.Timber

import java.util.Collections

import javax.inject.Inject

class CallsRepository @Inject constructor(
    private val callApi: RalravioCallApi,
    private val context: Context,
    private val chatDelegate: ChatDelegate,
    private val usersRepository: UsersRepository,
    private val mediaRepository: MediaRepository,
    private val gson: Gson,
    private val userHolder: CurrentUserHolder,
    private val syncDataManager: SyncDataManager,
    private val schedulers: SchedulersProvider,
    private val callConfigMapper: CallConfigMapper,
    private val callState: CallsStateManager,
    private val callMessageParser: CallMessageParser,
    private val appInfoProvider: AppInfoProvider,
    private val accessKeyUpdater: AccessKeyUpdater
) {
    /**
     * Non-null only between initializeClient and hangUp. While it is null, the camera and
     * microphone toggles fail with NoActiveCallException and the other controls do nothing.
     */
    private var webRTCClient: RalravioWebRTCClient? = null
    /**
     * Emits true each time a call is finished or left. Subscribers receive nothing that was
     * emitted before they subscribed.
     */
    private var hangUpRelay: PublishRelay<Boolean> = PublishRelay.create()

    fun hangUpObservable() = hangUpRelay.hide()

    /**
     * Maps chat id to session id. It is filled by getCallStateInternal and
     * handleNotificationAction and read by needShowIncomingCallForSessionId, and it is wrapped
     * with synchronizedMap so those writers and the reader share one lock.
     */
    private val callSessionIds: MutableMap<Int, String> =
        Collections.synchronizedMap(mutableMapOf<Int, String>())

    fun callObservable(): Observable<AppCallState> = callState.stateObservable()

    /**
     * Leaves any active call, creates the call for chatId, and replaces the client with one built
     * from the response, tagged with pm, chatId and the current user id. It then plays the rotary
     * ringtone and emits fresh backend state. The answer flag only changes the second playRingtone
     * argument, which is false when answering.
     */
    fun initiateCall(
        chatId: Int,
        pm: Boolean,
        answer: Boolean = false
    ): Single<AppCallState> {
        return leaveActiveCall()
            .flatMap { callApi.call(CreateCallRequest(chatId)) }
            .doOnSuccess {
                initializeClient(callConfigMapper.map(it).copy(pm = pm, chatId = chatId, userId = userHolder.getUserId()))
                mediaRepository.playRingtone(Ringtone.ROTARY, !answer)
            }
            .flatMap { getCallStateInternal() }
    }

    fun switchCamera() = webRTCClient?.switchCamera()

    /**
     * The null check runs when the Single is built, not when it is subscribed. The emitted value
     * is the camera flag as read right after the enable or disable call.
     */
    fun changeCameraStatus(): Single<Boolean> = if (webRTCClient != null) {
        Single.fromCallable {
            if (callState.isCameraDisabled) {
                webRTCClient?.enableCamera()
            } else {
                webRTCClient?.disableCamera()
            }
            return@fromCallable callState.isCameraDisabled
        }
    } else {
        Single.error(NoActiveCallException())
    }

    /**
     * Plays the hang-up sound and signals hangUpRelay before choosing a path. If callId is the
     * active call, it is left and the local client is torn down. Otherwise it is rejected and any
     * connected client is kept.
     */
    fun finishActiveCall(callId: Int): Single<AppCallState> {
        mediaRepository.playRingtone(Ringtone.HANG_UP)
        hangUpRelay.accept(true)
        return if (callId == callState.getActiveCall()) leaveCall(callId) else rejectCall(callId)
    }

    /**
     * Any id above zero counts as active. NO_CALL_ID (-1) and 0 fall through to a plain state
     * fetch.
     */
    private fun leaveActiveCall(): Single<AppCallState> = if (callState.getActiveCall() > 0) {
        hangUpRelay.accept(true)
        leaveCall(callState.getActiveCall())
    } else {
        getCallStateInternal()
    }

    /**
     * Disconnects locally first, then asks the API for the call again only to learn its media
     * server, access key and room. It then posts a leave request to that server. The URL is the
     * HTTPS prefix, the server value and the leave path joined with nothing between them.
     */
    private fun leaveCall(chatId: Int): Single<AppCallState> {
        return Single.fromCallable {
            hangUp()
        }.flatMap {
            callApi.call(CreateCallRequest(chatId))
        }.flatMap {
            callApi.leaveOrReject(getMediaServerUrl(it.mediaServer, DEFAULT_LEAVE_CALL), LeaveCallRequest(it.accessKey, it.roomId, userHolder.getUserId()))
        }.flatMap {
            getCallStateInternal()
        }
    }

    /**
     * Sends the same pair of requests as leaveCall but to the reject path, and skips hangUp, so a
     * client connected to a different active call stays up.
     */
    private fun rejectCall(chatId: Int): Single<AppCallState> {
        return callApi.call(CreateCallRequest(chatId))
            .flatMap {
            callApi.leaveOrReject(getMediaServerUrl(it.mediaServer, DEFAULT_REJECT_CALL), LeaveCallRequest(it.accessKey, it.roomId, userHolder.getUserId()))
        }.flatMap {
            getCallStateInternal()
        }.map {
            it
        }
    }

    /**
     * Plain concatenation with no separator added, so methodName supplies the leading slash.
     */
    private fun getMediaServerUrl(mediaServer: String?, methodName: String): String =
        HTTPS + mediaServer + methodName

    /**
     * Turns the backend JSON object, keyed by chat id, into a Chat-to-CallStateEntity map. It then
     * loads all participants in one users request, hands both to CallsStateManager and returns the
     * rebuilt view model. Every key must parse as an Int, and each chat lookup blocks the calling
     * thread until it resolves.
     */
    private fun getCallStateInternal(): Single<AppCallState> {
        return callApi.getCallState()
            .map {
                val userId = userHolder.getUserId()
                val map = mutableMapOf<Chat, CallStateEntity>()

                it.keySet().forEach { key ->
                    val jsonElement = it[key].asJsonObject
                    val chat = chatDelegate.getChat(key.toInt()).blockingGet()
                    val callStateEntity = gson.fromJson(jsonElement, CallStateEntity::class.java)
                    // Remember the session of calls the current user takes part in
                    if (callStateEntity.users.map { user -> user.id }.contains(userId)) {
                        // Storing the session here makes needShowIncomingCallForSessionId return
                        // false for this chat, as long as the session id is unchanged.
                        callSessionIds[chat.id] = callStateEntity.sessionId
                    }

                    map[chat] = callStateEntity
                }
                return@map map
            }
            .flatMap { data ->
                usersRepository.getUsers(data.entries.flatMap { it.value.users.map { user -> user.id } })
                    .map { users -> Pair(data, users) }
            }
            .map {
                // applyDataFromBackend clears every status and recomputes it from activeCallId, so
                // the returned model reflects only the latest snapshot.
                callState.applyDataFromBackend(it.first, it.second)
                callState.getCallsViewModel()
            }
    }

    /**
     * The old client is disconnected before it is replaced, so only one room connection is held.
     * Setting the active id afterwards makes this chat OUTGOING_CALL until another user joins.
     */
    private fun initializeClient(callConfig: CallConfig) {
        webRTCClient?.disconnectFromRoom()
        webRTCClient = RalravioWebRTCClient(
            callConfig,
            callMessageParser,
            appInfoProvider,
            accessKeyUpdater
        )
        webRTCClient?.connectToRoom()
        callState.setActiveCallId(callConfig.chatId)
    }

    /**
     * Clears the active id before disconnecting, so the state emitted by setActiveCallId already
     * shows no active call.
     */
    private fun hangUp() {
        callState.setActiveCallId(-1)
        webRTCClient?.disconnectFromRoom()
        webRTCClient = null
    }

    fun getCallState(): Single<AppCallState> = getCallStateInternal()

    fun updateState() {
        syncDataManager.syncCalls()
    }

    /**
     * By the time initiateCall runs its own leaveActiveCall, the active id is already -1, so that
     * second step only fetches state.
     */
    fun answerCall(chatId: Int, pm: Boolean): Single<AppCallState> {
        return leaveActiveCall()
            .flatMap { initiateCall(chatId, pm, true) }
    }

    /**
     * Requests the opposite of the current mute flag, then returns the flag as read after the
     * request.
     */
    fun changeMicrophoneState(): Single<Boolean> = if (webRTCClient != null) {
        Single.fromCallable {
            webRTCClient?.setMicrophoneMute(!callState.isMicrophoneMuted)
            return@fromCallable callState.isMicrophoneMuted
        }
    } else {
        Single.error(NoActiveCallException())
    }

    /**
     * Returns null, not an empty stream, when no client exists.
     */
    fun observeAudioDevice(): Observable<AudioDeviceState>? {
        return webRTCClient?.observeAudioDevice()
    }

    fun setAudioDevice(speaker: AudioDevice) {
        webRTCClient?.setAudioDevice(speaker)
    }

    /**
     * Ignores intents without a chatId extra or without an action; chatId falls back to 0 if the
     * extra holds a non-int value. A sessionId extra is stored before dispatch, so later session
     * checks treat that call as already seen. The action must equal the package name plus
     * END_CALL, DECLINE_CALL or ANSWER_CALL; any other action does nothing.
     */
    fun handleNotificationAction(intent: Intent) {
        if (intent.hasExtra("chatId")) {
            intent.action?.let {
                val appPackage = context.packageName
                val chatId = intent.getIntExtra("chatId", 0)
                val sessionId = intent.getStringExtra("sessionId")
                sessionId?.let {
                    callSessionIds[chatId] = sessionId
                }
                when (it) {
                    "$appPackage.END_CALL" -> {
                        // Runs without a caller on the io scheduler. On failure it logs the error
                        // and stops the call-state monitor.
                        finishActiveCall(chatId)
                            .subscribeOn(schedulers.io())
                            .subscribe({ }, {
                                Timber.e(it)
                                callState.stopCallStateMonitor()
                            })
                    }
                    "$appPackage.DECLINE_CALL" -> {
                        finishActiveCall(chatId)
                            .subscribeOn(schedulers.io())
                            .subscribe({ context.stopService(Intent(context, IncomingCallService::class.java)) }, {
                                Timber.e(it)
                                callState.stopCallStateMonitor()
                            })
                    }
                    "$appPackage.ANSWER_CALL" -> {
                        // Without microphone permission, the answer goes to VoIPPermissionActivity
                        // with the chat id and this method returns. FLAG_ACTIVITY_NEW_TASK is
                        // required to start an activity from a non-activity context.
                        if (context.checkSelfPermission(android.Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                            try {
                                val startParamIntent = Intent(context, VoIPPermissionActivity::class.java)
                                startParamIntent.putExtra("chatId", chatId)
                                startParamIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                context.startActivity(startParamIntent)
                            } catch (ex: java.lang.Exception) {
                                Timber.e("Error starting permission activity " + ex.localizedMessage)
                            }
                            return
                        }

                        // Calls initiateCall directly, with pm false and answer true, rather than
                        // going through answerCall.
                        initiateCall(chatId, false, true)
                            .subscribeOn(schedulers.io())
                            .subscribe({  }, { Timber.e(it) })
                    }
                }
            }
        }
    }

    /**
     * Returns true when no session is stored for the chat or the stored one differs. For example,
     * a stored session equal to the incoming one gives false.
     */
    fun needShowIncomingCallForSessionId(chatID: Int, sessionId: String): Boolean {
        return callSessionIds[chatID] != sessionId
    }

    fun onGetBluetoothPermissions() = webRTCClient?.run {
        onGetBluetoothPermissions()
    }

    /**
     * Forwards the hand flag to the client only; CallsStateManager is not updated here.
     */
    fun handUp(myHandUp: Boolean) {
        webRTCClient?.sendHandUp(myHandUp)
    }

    fun addRemoteVideoSink(sink: VideoSink) {
        webRTCClient?.addRemoteVideoSink(sink)
    }

    fun addLocalVideoSink(sink: VideoSink) {
        webRTCClient?.addLocalVideoSink(sink)
    }

    fun removeRemoteVideoSink(sink: VideoSink) {
        webRTCClient?.removeRemoteVideoSink(sink)
    }

    fun removeLocalVideoSink(sink: VideoSink) {
        webRTCClient?.removeLocalVideoSink(sink)
    }

    /**
     * Null when no client is active.
     */
    fun getEglBaseContext(): EglBase.Context? = webRTCClient?.eglBaseContext

    companion object {
        private const val HTTPS = "https://"
        private const val VIDEO_MILLIS = 400L
        private const val DEFAULT_LEAVE_CALL = "/leave"
        private const val DEFAULT_REJECT_CALL = "/reject"
        const val WORKER_TAG = "ralravio_call_state_update_tag"
        const val DEFAULT_ACTIVE_USERS = -1
    }
}


/**
 * Sentinel for having no active call. hangUp writes the same -1, and leaveActiveCall treats it as
 * nothing to leave.
 */
const val NO_CALL_ID = -1
