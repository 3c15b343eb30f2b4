/*
 * Coordinates calls: it starts, answers, leaves and rejects calls through the call API, owns the
 * single WebRTC client for the current call, and loads backend call state into CallsStateManager.
 * Most operations return a Single that ends in getCallStateInternal, which fetches and applies the
 * latest backend state. Starting or answering first leaves any active call, then creates the call
 * on the server, builds a client from the mapped config and marks that chat as active. Hanging up
 * clears the active id and drops the client. Notification intents drive the end, decline and
 * answer actions, and per-chat session ids decide whether an incoming call is shown again.
 */
package io.ralravio.core.data.call

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager

import com.google.gson.Gson
import com.jakewharton.rxrelay2.PublishRelay

import io.ralravio.core.data.call.entity.mapper.CallConfigMapper
import io.ralravio.core.data.chats.repository.ChatDelegate
import io.ralravio.core.data.media.MediaRepository
import io.ralravio.core.data.media.Ringtone
import io.ralravio.core.data.sync.SyncDataManager
import io.ralravio.core.data.user.repository.UsersRepository
import io.ralravio.core.device.AppInfoProvider
import io.ralravio.core.model.call.AppCallState
import io.ralravio.core.model.chat.Chat
import io.ralravio.core.network.RalravioCallApi
import io.ralravio.core.network.entity.requests.CreateCallRequest
import io.ralravio.core.network.entity.requests.LeaveCallRequest
import io.ralravio.core.schedulers.SchedulersProvider
import io.ralravio.core.storage.CurrentUserHolder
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

import java.util.Collections

import javax.inject.Inject

import org.webrtc.EglBase
import org.webrtc.VideoSink

import timber.log.Timber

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
     * Null means no media session. Most methods below use safe calls and silently do nothing
     * without a client; changeCameraStatus and changeMicrophoneState instead return
     * NoActiveCallException.
     */
    private var webRTCClient: RalravioWebRTCClient? = null
    /**
     * Emits true whenever a call is ended locally, either by finishActiveCall or when
     * leaveActiveCall drops the current call before joining another.
     */
    private var hangUpRelay = PublishRelay.create<Boolean>()
    /**
     * Maps chat id to the last known session id. It is synchronized because both
     * getCallStateInternal and handleNotificationAction write to it.
     */
    private val callSessionIds: MutableMap<Int, String> =
        Collections.synchronizedMap(mutableMapOf<Int, String>())

    fun hangUpObservable(): Observable<Boolean> = hangUpRelay.hide()

    companion object {
        private const val HTTPS = "https://"
        // Copied into every CallConfig built in initiateCall as choirmasterId.
        private const val RALRAVIO_CHOIRMASTER_ID = 14548
        const val WORKER_TAG = "ralravio_call_state_update_tag"
    }

    fun callObservable(): Observable<AppCallState> {
        return callState.stateObservable()
    }

    /**
     * Leaving the active call first keeps at most one client alive. The create response is mapped
     * to a config, then overridden with the chat, pm flag and current user. The ringtone's second
     * argument is true when placing a call and false when answering.
     */
    fun initiateCall(chatId: Int, pm: Boolean, answer: Boolean = false): Single<AppCallState> {
        return leaveActiveCall()
            .flatMap { callApi.call(CreateCallRequest(chatId)) }
            .doOnSuccess { response ->
                initializeClient(
                    callConfigMapper.map(response).copy(
                        chatId = chatId,
                        pm = pm,
                        myUserId = userHolder.userId,
                        choirmasterId = RALRAVIO_CHOIRMASTER_ID
                    )
                )
                mediaRepository.playRingtone(Ringtone.ROTARY, !answer)
            }
            .flatMap { getCallStateInternal() }
    }

    /**
     * Returns null when there is no client.
     */
    fun switchCamera(): Unit? {
        return webRTCClient?.switchCamera()
    }

    /**
     * Toggles according to the current flag. It returns isCameraDisabled as read after the enable
     * or disable call.
     */
    fun changeCameraStatus(): Single<Boolean> {
        if (webRTCClient == null) return Single.error(NoActiveCallException())
        return Single.fromCallable {
            if (callState.isCameraDisabled()) {
                webRTCClient?.enableCamera()
            } else {
                webRTCClient?.disableCamera()
            }
            callState.isCameraDisabled()
        }
    }

    /**
     * The tone, relay event and media stop happen eagerly, before subscription. Only the active
     * call is left. Any other id is rejected: with active call 5 and callId 7, call 7 is rejected
     * and call 5 continues.
     */
    fun finishActiveCall(callId: Int): Single<AppCallState> {
        mediaRepository.playRingtone(Ringtone.HANG_UP)
        hangUpRelay.accept(true)
        mediaRepository.stop()
        return if (callId == callState.getActiveCall()) {
            leaveCall(callId)
        } else {
            rejectCall(callId)
        }
    }

    private fun leaveActiveCall(): Single<AppCallState> {
        // Only positive ids count as active, so both NO_CALL_ID and 0 fall through to a plain
        // state refresh.
        return if (callState.getActiveCall() > 0) {
            hangUpRelay.accept(true)
            leaveCall(callState.getActiveCall())
        } else {
            getCallStateInternal()
        }
    }

    /**
     * hangUp runs inside fromCallable, so local teardown happens on subscription, before any
     * network request. CreateCallRequest is sent again only to obtain the access key, room id and
     * media server needed for the leave request.
     */
    private fun leaveCall(chatId: Int): Single<AppCallState> {
        return Single.fromCallable {
            hangUp()
        }
            .flatMap { callApi.call(CreateCallRequest(chatId)) }
            .flatMap { response ->
                val leaveCallRequest = LeaveCallRequest(
                    accessKey = response.accessKey,
                    roomId = response.roomId,
                    userId = userHolder.userId
                )
                callApi.leaveOrReject(
                    getMediaServerUrl(
                        mediaServerName = response.mediaServer,
                        methodName = "/leave"
                    ),
                    leaveCallRequest
                )
            }
            .flatMap { getCallStateInternal() }
    }

    /**
     * Works like leaveCall, posting to /reject, but does no local teardown, so an active client
     * stays connected.
     */
    private fun rejectCall(chatId: Int): Single<AppCallState> {
        return callApi.call(CreateCallRequest(chatId))
            .flatMap { response ->
                val leaveCallRequest = LeaveCallRequest(
                    accessKey = response.accessKey,
                    roomId = response.roomId,
                    userId = userHolder.userId
                )
                callApi.leaveOrReject(
                    getMediaServerUrl(
                        mediaServerName = response.mediaServer,
                        methodName = "/reject"
                    ),
                    leaveCallRequest
                )
            }
            .flatMap { getCallStateInternal() }
            .map { it }
    }

    private fun getMediaServerUrl(mediaServerName: String, methodName: String): String {
        return HTTPS + mediaServerName + methodName
    }

    /**
     * The response is a JSON object keyed by chat id strings. Each value becomes a CallStateEntity
     * keyed by its Chat. Users from all calls are then loaded in one request, and both results are
     * applied to callState.
     */
    private fun getCallStateInternal(): Single<AppCallState> {
        return callApi.getCallState()
            .map { rawCallStates ->
                val currentUser = userHolder.userId
                val callStates = mutableMapOf<Chat, CallStateEntity>()
                rawCallStates.keySet().forEach { chatId ->
                    val rawData = rawCallStates[chatId].asJsonObject
                    // blockingGet holds the subscribing thread until the chat lookup finishes,
                    // once per key.
                    val chat = chatDelegate.getChatRx(chatId.toInt()).blockingGet()
                    val callState = gson.fromJson(rawData, CallStateEntity::class.java)
                    // Only calls that already list the current user update the stored session id.
                    if (callState.users.map { it.id }.contains(currentUser)) {
                        callSessionIds[chat.id] = callState.sessionId
                    }
                    callStates[chat] = callState
                }
                callStates
            }
            .flatMap { userStateMap ->
                val userIds = mutableListOf<Int>()
                userStateMap.entries.forEach {
                    // The same user can appear in several calls; ids are not deduplicated before
                    // getUsers.
                    userIds.addAll(it.value.users.map { user -> user.id }.toList())
                }
                usersRepository.getUsers(userIds).map {
                    Pair(userStateMap, it)
                }
            }
                .map {
                    // State must be applied before getCallsViewModel so that the returned model
                    // reflects this response.
                    callState.applyDataFromBackend(it.first, it.second)
                    callState.getCallsViewModel()
                }
    }

    /**
     * Any previous client is disconnected before being replaced, so two rooms are never left
     * connected. The active id is set only after connectToRoom is called.
     */
    private fun initializeClient(callConfig: CallConfig) {
        webRTCClient?.disconnectFromRoom()
        webRTCClient = RalravioWebRTCClient(
            callConfig = callConfig,
            callMessageParser = callMessageParser,
            appInfoProvider = appInfoProvider,
            accessKeyUpdater = accessKeyUpdater
        )
        webRTCClient?.connectToRoom()
        callState.setActiveCallId(callConfig.chatId)
    }

    private fun hangUp() {
        // The id is cleared first, so getActiveCall reads NO_CALL_ID from here on.
        callState.setActiveCallId(NO_CALL_ID)
        webRTCClient?.disconnectFromRoom()
        webRTCClient = null
    }

    fun getCallState(): Single<AppCallState> {
        return getCallStateInternal()
    }

    /**
     * Only triggers a sync; the result reaches callObservable through the state manager.
     */
    fun updateState() {
        syncDataManager.syncCalls()
    }

    /**
     * initiateCall calls leaveActiveCall again. By then hangUp has already cleared the active id,
     * so that second call only refreshes state.
     */
    fun answerCall(chatId: Int, pm: Boolean): Single<AppCallState> {
        return leaveActiveCall()
            .flatMap { initiateCall(chatId, pm, true) }
    }

    fun changeMicrophoneState(): Single<Boolean> {
        if (webRTCClient == null) return Single.error(NoActiveCallException())
        return Single.fromCallable {
            // Requests the opposite of the current mute flag, then returns the flag as read
            // afterwards.
            webRTCClient?.setMicrophoneMute(!callState.isMicrophoneMuted())
            callState.isMicrophoneMuted()
        }
    }

    /**
     * Returns null when no call is active, so callers must handle a missing stream.
     */
    fun observeAudioDevice(): Observable<AudioDeviceState>? {
        return webRTCClient?.observeAudioDevice()
    }

    fun setAudioDevice(speaker: AudioDevice) {
        webRTCClient?.setAudioDevice(speaker)
    }

    /**
     * Intents without a chatId extra or without an action are ignored. Actions are the package
     * name plus a suffix; for package "a.b", END_CALL is "a.b.END_CALL". A session id in the
     * intent is stored before acting.
     */
    fun handleNotificationAction(intent: Intent) {
        if (!intent.hasExtra("chatId")) return
        intent.action?.let { action ->
            val packageName = context.packageName
            val chatId = intent.getIntExtra("chatId", 0)

            intent.getStringExtra("sessionId")?.let { sessionId ->
                callSessionIds[chatId] = sessionId
            }

            // On end, the state monitor is stopped only on error. Decline stops it on both success
            // and error.
            if (packageName + ".END_CALL" == action) {
                finishActiveCall(chatId)
                    .subscribeOn(schedulers.io())
                    .subscribe({
                    }, {
                        Timber.e(it)
                        callState.stopCallStateMonitor()
                    })
            } else if (packageName + ".DECLINE_CALL" == action) {
                finishActiveCall(chatId)
                    .subscribeOn(schedulers.io())
                    .subscribe({
                        callState.stopCallStateMonitor()
                    }, {
                        Timber.e(it)
                        callState.stopCallStateMonitor()
                    })
            } else if (packageName + ".ANSWER_CALL" == action) {
                // Answering requires the RECORD_AUDIO permission; without it the intent has no
                // effect.
                if (context.checkSelfPermission(Manifest.permission.RECORD_AUDIO) ==
                    PackageManager.PERMISSION_GRANTED
                ) {
                    initiateCall(chatId, false, true)
                        .subscribeOn(schedulers.io())
                        .subscribe({
                        }, {
                            Timber.e(it)
                        })
                }
            }
        }
    }

    fun needShowIncomingCallForSessionId(chatID: Int, sessionId: String): Boolean {
        // Also true when no session is stored for the chat, since null never equals sessionId. A
        // repeated notification for a stored session returns false.
        return callSessionIds[chatID] != sessionId
    }

    fun onGetBluetoothPermissions(): Unit? {
        return webRTCClient?.onGetBluetoothPermissions()
    }

    fun handUp(myHandUp: Boolean) {
        // Forwards the raised-hand flag to the room.
        webRTCClient?.sendHandUp(myHandUp)
    }

    /**
     * These four sink methods do nothing without a client, so sinks must be added after a call
     * starts.
     */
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

    fun getEglBaseContext(): EglBase.Context? {
        // Null without an active client.
        return webRTCClient?.getEglBaseContext()
    }
}

/**
 * Sentinel that hangUp stores as the active id. Because it is negative, the check in
 * leaveActiveCall treats it as no call.
 */
const val NO_CALL_ID = -1
