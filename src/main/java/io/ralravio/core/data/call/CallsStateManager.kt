/*
 * Keeps the in-memory state of calls and publishes it as an AppCallState through a relay. Backend
 * data arrives through applyDataFromBackend, while media events such as joins, leaves, audio and
 * video toggles, speaking, errors, mute, camera and hand patch sets keyed by user id. Most
 * mutators go through update with a patch block. That runs the patch, recomputes a CallStatus per
 * chat, maps each visible chat through CallMapper, starts or stops the platform call monitor and
 * pushes the result to the relay. Subscribers read it through stateObservable.
 */
package io.ralravio.core.data.call

import com.jakewharton.rxrelay2.BehaviorRelay
import io.ralravio.core.data.mappers.CallMapper
import io.ralravio.core.data.media.MediaRepository
import io.ralravio.core.data.media.Ringtone
import io.ralravio.core.model.call.AppCallState
import io.ralravio.core.model.call.CallState
import io.ralravio.core.model.call.CallStatus
import io.ralravio.core.model.chat.Chat
import io.ralravio.core.model.user.RalravioUser
import io.ralravio.core.storage.CurrentUserHolder
import io.ralravio.webrtc.webrtc.entity.CallStateEntity
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

/**
 * Singleton scope means every injected consumer shares this one mutable state.
 */
@Singleton
class CallsStateManager @Inject constructor(
    private val userHolder: CurrentUserHolder, private val callMapper: CallMapper,
    private val notificationsHandler: CallPlatformIntractions, private val mediaRepository: MediaRepository
) {

    companion object {
        private const val LOG_TAG = "CALL_STATE_TAG"
    }

    /**
     * These local flags only reach subscribers through the mapper; onReconnect leaves them
     * untouched.
     */
    private var microphoneMuted: Boolean = false//state
    private var myHandIsUp: Boolean = false//state

    //cached
    private val state = BehaviorRelay.createDefault(AppCallState(emptyList(), false))

    /**
     * Keyed by the Chat object, while statusMap and activeCallId use chat.id.
     */
    private var backendData: MutableMap<Chat, CallStateEntity> = mutableMapOf()
    /**
     * Derived inside update from backendData and activeCallId; a chat without an entry here is
     * left out of getCalls.
     */
    private val statusMap = mutableMapOf<Int, CallStatus>()
    private val remoteVideoEnabled = HashSet<Int>()
    private val remoteAudioEnabled = HashSet<Int>()
    private val remoteSpeaking = HashSet<Int>()
    private val remoteHands = HashSet<Int>()
    private val hasErrors = HashSet<Int>()
    private var ralravioUsers = listOf<RalravioUser>()

    /**
     * Remote user ids in the call; whether it is empty decides between OUTGOING_CALL and
     * ACTIVE_CALL for the active chat.
     */
    private val users = HashSet<Int>()
    private val usersWithErrors = mutableMapOf<Int, String>()
    private var activeCallId: Int = NO_CALL_ID
    private var cameraDisabled = true

    /**
     * Starts true, so state reports reconnecting until initialUsers sets it false.
     */
    private var reconnecting = true

    /**
     * Emits at most the latest state per 600 ms window and drops consecutive equal states.
     */
    fun stateObservable(): Observable<AppCallState> {
        return state.hide()
            .throttleLatest(600, TimeUnit.MILLISECONDS)
            .distinctUntilChanged()
    }

    /**
     * statusMap is cleared so statuses of chats missing from newData disappear; update rebuilds it
     * for the new keys right after this patch.
     */
    fun applyDataFromBackend(newData: MutableMap<Chat, CallStateEntity>, actualUsers: List<RalravioUser>) {
        update {
            backendData = newData
            ralravioUsers = actualUsers
            statusMap.clear()

            Timber.tag(LOG_TAG).d("applyDataFromBackend users size ${users.size} data")
        }
    }

    fun getCallsViewModel(): AppCallState =
        AppCallState(calls = getCalls(), reconnecting = reconnecting)

    fun userSpeakStopped(userId: Int) {
        update {
            remoteSpeaking.remove(userId)
        }
    }

    /**
     * A speaking user is also marked as having audio enabled.
     */
    fun userSpeakStarted(userId: Int) {
        update {
            remoteSpeaking.add(userId)
            remoteAudioEnabled.add(userId)
        }
    }

    fun handUp(myHandUp: Boolean) {
        update {
            myHandIsUp = myHandUp
        }
    }

    private fun getCalls(): List<CallState> {

        // A chat is skipped when it has no status or no entity, or when showThread is false; a
        // null showThread still passes.
        return backendData.keys.mapNotNull { chat ->
            val status = statusMap[chat.id] ?: return@mapNotNull null
            val callData = backendData[chat] ?: return@mapNotNull null


            if (chat.showThread == false) return@mapNotNull null //threads

            callMapper.toDomain(
                callState = status,
                callStateEntity = callData,
                chat = chat,
                users = users,
                actualUsers = ralravioUsers,
                isMyMicrophoneMuted = microphoneMuted,
                isMyCameraEnabled = !cameraDisabled,
                isMyHandUp = myHandIsUp,
                audioSet = remoteAudioEnabled.toSet(),
                videoSet = remoteVideoEnabled.toSet(),
                handsSet = remoteHands.toSet(),
                speakersSet = remoteSpeaking.toSet(),
                errorsSet = usersWithErrors.keys.toSet()
            )
        }
    }

    fun setUserConnectionError(userId: Int, message: String) {
        update {
            usersWithErrors[userId] = message
        }
    }

    fun onSuccessUserConnection(userId: Int) {
        update {
            usersWithErrors.remove(userId)
        }
    }

    fun getActiveCallId(): Int {
        return activeCallId
    }

    fun setActiveCallId(chatId: Int) {
        update {
            this.activeCallId = chatId
        }
    }

    // Recomputes the status of every known call and publishes the new state
    private fun update() {

        // For example, with activeCallId 7 and chats 7 and 9, chat 7 is OUTGOING_CALL while users
        // is empty and becomes ACTIVE_CALL after onUserIn(3); chat 9 is INCOMING_CALL.
        backendData.keys.forEach { chat ->
            val hasBackendData = backendData[chat] != null

            if (!hasBackendData) return@forEach

            when {
                activeCallId == chat.id -> when {
                    users.isNotEmpty() -> statusMap[chat.id] = CallStatus.ACTIVE_CALL
                    else -> statusMap[chat.id] = CallStatus.OUTGOING_CALL
                }
                else -> statusMap[chat.id] = CallStatus.INCOMING_CALL
            }

        }

        val vm = getCallsViewModel()
        // An active call, or an incoming call checked against the current user id, starts the
        // monitor. An outgoing call alone leaves it as it is. Anything else stops it.
        when {
            vm.hasActiveCall() || vm.hasIncomingCall(userHolder.userId) -> notificationsHandler.startCallStateMonitor(vm)
            vm.hasOutgoingCall() -> { }
            else -> notificationsHandler.stopCallStateMonitor()
        }
        // Published last, so subscribers see statuses already recomputed for this patch.
        state.accept(vm)
    }

    fun onUserIn(userId: Int) {
        update {
            users.add(userId)
            Timber.tag(LOG_TAG).d("onUserIn users size ${users.size}")
        }
        // The ringtone plays after the state is published, outside the patch.
        mediaRepository.playRingtone(Ringtone.USER_IN)
    }

    fun onUserOut(userId: Int) {
        update {
            users.remove(userId)
            Timber.tag(LOG_TAG).d("onUserOut users size ${users.size}")
            remoteVideoEnabled.remove(userId)
            remoteAudioEnabled.remove(userId)
        }
        mediaRepository.playRingtone(Ringtone.USER_OUT)
    }

    fun getActiveCall(): Int = activeCallId

    fun stopCallStateMonitor() {
        mediaRepository.stop()
        notificationsHandler.stopCallStateMonitor()
    }

    /**
     * No update here, so the error reaches subscribers only with the next update.
     */
    fun onError(userId: Int, error: String) {
        usersWithErrors[userId] = error
        Timber.e(error)
    }

    fun onDisconnect() {
        clearState()
    }

    fun onUserErrorConnection(userId: Int, message: String) {
        Timber.tag(LOG_TAG).d("onUserErrorConnection")
        setUserConnectionError(userId, message)
    }

    fun onAudioAndVideoChanged(userId: Int, audioEnabled: Boolean, videoEnabled: Boolean) {
        update {
            Timber.tag(LOG_TAG).d("stream changed $userId audio $audioEnabled video $videoEnabled")
            // Turning audio off also clears speaking, keeping speakers a subset of audio-enabled
            // users.
            when {
                audioEnabled -> remoteAudioEnabled.add(userId)
                else -> {
                    remoteSpeaking.remove(userId)
                    remoteAudioEnabled.remove(userId)
                }
            }

            when {
                videoEnabled -> remoteVideoEnabled.add(userId)
                else -> remoteVideoEnabled.remove(userId)
            }
        }
    }

    fun onMicrophoneMuteChanged(mute: Boolean) {
        update {
            Timber.tag(LOG_TAG).d("onMicrophoneMuteChanged $mute")
            microphoneMuted = mute
        }
    }

    fun isMicrophoneMuted(): Boolean {
        return microphoneMuted
    }

    fun isVideoEnabled(userId: Int): Boolean {
        return remoteVideoEnabled.contains(userId)
    }

    fun isAnybodySharingTheVideo(): Boolean {
        Timber.tag("VIDEO").d("isAnybodySharingTheVideo ${remoteVideoEnabled.isNotEmpty()}")
        return remoteVideoEnabled.isNotEmpty()
    }

    /**
     * Resets everything except reconnecting, stops the monitor and publishes an empty call list.
     */
    fun clearState() {
        activeCallId = NO_CALL_ID
        remoteAudioEnabled.clear()
        remoteVideoEnabled.clear()
        remoteSpeaking.clear()
        users.clear()
        backendData.clear()
        statusMap.clear()

        notificationsHandler.stopCallStateMonitor()

        usersWithErrors.clear()

        Timber.tag(LOG_TAG).d("clearState users size ${users.size}")

        update()

        // These resets run after update, so the published state still carries the old mute, camera
        // and hand values until the next update.
        microphoneMuted = false
        cameraDisabled = true
        myHandIsUp = false
    }

    /**
     * Replaces the user set instead of merging and marks the reconnect as finished.
     */
    fun initialUsers(data: List<Int>) {
        update {
            reconnecting = false
            users.clear()
            users.addAll(data)
            Timber.tag(LOG_TAG).d("initialUsers users size ${users.size}")
        }
    }

    /**
     * Inline so the patch lambda costs no allocation; every patched change is followed by a full
     * recompute.
     */
    private inline fun update(patch: () -> Unit) {
        patch()
        update()
    }

    fun enableVideo() {
        update {
            cameraDisabled = false
        }
    }
    fun setChangeCameraStatus() {
        // Toggles the flag, so two calls return to the start value.
        cameraDisabled = cameraDisabled.not()
        update()
    }
    fun isCameraDisabled(): Boolean = cameraDisabled

    fun disableCamera() {
        update {
            cameraDisabled = true
        }
    }

    /**
     * backendData and activeCallId are kept, so the active chat falls back to OUTGOING_CALL until
     * users are loaded again.
     */
    fun onReconnect() {
        update {
            reconnecting = true
            users.clear()
            usersWithErrors.clear()
            remoteVideoEnabled.clear()
            remoteSpeaking.clear()
            remoteAudioEnabled.clear()
            remoteHands.clear()
        }
    }

}
