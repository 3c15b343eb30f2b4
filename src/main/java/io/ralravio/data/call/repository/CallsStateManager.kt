/*
 * Holds one in-memory model of all calls and publishes it as AppCallState through a BehaviorRelay.
 * Backend snapshots and live WebRTC events (joins, leaves, speaking, media toggles, errors,
 * reconnects) each change fields and then call updateState. updateState recomputes each chat's
 * CallStatus from activeCallId and the set of joined users, starts or stops the notification
 * monitor, and emits a new view state. The calls list is rebuilt from these fields on every read.
 * Subscribers see at most one value per 600 ms window and no repeated equal values.
 */
package io.ralravio.data.call.repository

import com.jakewharton.rxrelay2.BehaviorRelay
import io.ralravio.data.call.AndroidCallNotificationsHandler
import io.ralravio.data.call.entity.AppCallState
import io.ralravio.data.call.entity.CallState
import io.ralravio.data.chats.model.Chat
import io.ralravio.data.mappers.CallMapper
import io.ralravio.data.repository.media.MediaRepository
import io.ralravio.data.repository.media.Ringtone
import io.ralravio.data.user.model.CurrentUserHolder
import io.ralravio.data.user.model.RalravioUser
import io.ralravio.webrtc.webrtc.entity.CallStateEntity
import io.reactivex.Observable
import timber.log.Timber
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class CallsStateManager @Inject constructor(
    private val userHolder: CurrentUserHolder,
    private val callMapper: CallMapper,
    private val notificationsHandler: AndroidCallNotificationsHandler,
    private val mediaRepository: MediaRepository
) {

    /**
     * Seeded with an empty call list, so a new subscriber gets a value at once.
     */
    private val state: BehaviorRelay<AppCallState> = BehaviorRelay.createDefault(
        AppCallState(
            calls = emptyList(),
            false
        )
    )

    /**
     * throttleLatest emits the first value, then the newest one per 600 ms window, so bursts of
     * events collapse. distinctUntilChanged then drops any state equal to the one before it.
     */
    fun stateObservable(): Observable<AppCallState> {
        return state
            .hide()
            .throttleLatest(600, TimeUnit.MILLISECONDS)
            .distinctUntilChanged()
    }

    /**
     * Replaced whole by each backend snapshot. Its keys decide which chats can appear in calls.
     */
    private var backendData: MutableMap<Chat, CallStateEntity> = mutableMapOf()
    /**
     * Maps chat id to status. applyDataFromBackend clears it, and updateState refills it for every
     * key of backendData.
     */
    private val statusMap: MutableMap<Int, CallStatus> = mutableMapOf()
    internal var microphoneMuted: Boolean = false
    /**
     * Remote user ids grouped by media state. userSpeakStarted also marks audio as enabled, and
     * turning audio off removes the user from the speaking set.
     */
    internal val remoteVideoEnabled = HashSet<Int>()
    internal val remoteAudioEnabled = HashSet<Int>()
    internal val remoteSpeaking = HashSet<Int>()
    private var myHandIsUp: Boolean = false
    private val remoteHands = HashSet<Int>()

    private val hasErrors = HashSet<Int>()

    private var ralravioUsers = emptyList<RalravioUser>()

    /**
     * Clearing statusMap inside the patch makes updateState rebuild every status from the new
     * keys, so chats missing from the snapshot drop out of calls.
     */
    fun applyDataFromBackend(newData: MutableMap<Chat, CallStateEntity>, actualUsers: List<RalravioUser>) {
        updateState {
            backendData = newData
            ralravioUsers = actualUsers
            statusMap.clear()
            Timber.tag(LOG_TAG).d("applyDataFromBackend users size ${users.size} data")
        }
    }

    /**
     * Builds a fresh snapshot from the current fields; calls is recomputed on each access.
     */
    fun getCallsViewModel() = AppCallState(
        calls,
        reconnecting
    )

    fun userSpeakStopped(userId: Int) {
        updateState {
            remoteSpeaking.remove(userId)
        }
    }

    fun userSpeakStarted(userId: Int) {
        updateState {
            remoteSpeaking.add(userId)
            remoteAudioEnabled.add(userId) // a speaking user has audio enabled
        }
    }

    fun handUp(myHandUp: Boolean) {
        updateState {
            myHandIsUp = myHandUp
        }
    }

    /**
     * A chat is listed only if it has a status and its showThread is not false, so true or null
     * both pass. Each entry gets its own copies of the remote sets, so later changes do not alter
     * states already emitted.
     */
    private val calls: MutableList<CallState>
        get() {
            val calls: MutableList<CallState> = mutableListOf()
            for (chatId in backendData.keys) {
                val status = statusMap[chatId.id] ?: continue
                val chat = backendData[chatId]
                if (chat == null || chatId.showThread == false) {
                    continue
                }
                calls.add(
                    callMapper.toDomain(
                        status,
                        chat,
                        chatId,
                        users,
                        ralravioUsers,
                        microphoneMuted,
                        !cameraDisabled,
                        myHandIsUp,
                        remoteAudioEnabled.toSet(),
                        remoteVideoEnabled.toSet(),
                        remoteHands.toSet(),
                        remoteSpeaking.toSet(),
                        hasError = usersWithErrors.keys.toSet()
                    )
                )
            }
            return calls
        }

    /**
     * Maps user id to the last error message; only the keys reach the view state.
     */
    private val usersWithErrors = mutableMapOf<Int, String>()

    private var activeCallId: Int = NO_CALL_ID

    fun getActiveCallId(): Int = activeCallId

    /**
     * The camera starts disabled. reconnecting starts true and only initialUsers sets it to false.
     */
    private var cameraDisabled = true
    private var reconnecting = true

    /**
     * Marks the active chat ACTIVE_CALL once users is non-empty and OUTGOING_CALL before that;
     * every other chat becomes INCOMING_CALL. For example, with activeCallId 5 and no users, chat
     * 5 is outgoing and chat 7 incoming; after onUserIn(9), chat 5 becomes active. The monitor
     * starts for an active or incoming call and stops only when there is no outgoing call either.
     */
    private fun updateState() {
        for (chatId in backendData.keys) {
            backendData[chatId] ?: continue
            when (activeCallId) {
                chatId.id -> if (users.isNotEmpty()) {
                    statusMap[chatId.id] = CallStatus.ACTIVE_CALL
                } else {
                    statusMap[chatId.id] = CallStatus.OUTGOING_CALL
                }
                else -> statusMap[chatId.id] = CallStatus.INCOMING_CALL
            }
        }

        val viewState = getCallsViewModel()

        if (viewState.hasActiveCall() || viewState.hasIncomingCall(userHolder.userId)) {
            notificationsHandler.startCallStateMonitor(viewState)
        } else if (!viewState.hasOutgoingCall()) {
            notificationsHandler.stopCallStateMonitor()
        }
        state.accept(viewState)
    }

    /**
     * Ids of users currently in the active room, driven by WebRTC events rather than by backend
     * data.
     */
    private val users = HashSet<Int>()

    fun onUserIn(userId: Int) {
        updateState {
            users.add(userId)
            Timber.tag(LOG_TAG).d("onUserIn users size ${users.size}")
        }
        mediaRepository.playRingtone(Ringtone.USER_IN)
    }

    fun onUserOut(userId: Int) {
        updateState {
            users.remove(userId)
            Timber.tag(LOG_TAG).d("onUserOut users size ${users.size}")
            remoteVideoEnabled.remove(userId)
            remoteAudioEnabled.remove(userId)
        }
        mediaRepository.playRingtone(Ringtone.USER_OUT)
    }

    fun getActiveCall() = this.activeCallId

    fun stopCallStateMonitor() {
        notificationsHandler.stopCallStateMonitor()
    }

    /**
     * Unlike setUserConnectionError, this records the error without emitting, so it only shows up
     * with the next update.
     */
    fun onError(userId: Int, error: String) {
        usersWithErrors[userId] = error
        Timber.e(error)
    }

    fun onDisconnect() {
        clearState()
    }

    fun onUserErrorConnection(userId: Int, error: String) {
        Timber.tag(LOG_TAG).d("onUserErrorConnection")
        setUserConnectionError(userId = userId, error = error)
    }

    fun onAudioAndVideoChanged(userId: Int, audioEnabled: Boolean, videoEnabled: Boolean) {
        updateState {
            Timber.tag(LOG_TAG).d("stream changed $userId audio $audioEnabled video $videoEnabled")
            if (audioEnabled) {
                remoteAudioEnabled.add(userId)
            } else {
                remoteSpeaking.remove(userId)
                remoteAudioEnabled.remove(userId)
            }
            if (videoEnabled) {
                remoteVideoEnabled.add(userId)
            } else {
                remoteVideoEnabled.remove(userId)
            }
        }
    }

    fun onMicrophoneMuteChanged(mute: Boolean) {
        updateState {
            Timber.tag(LOG_TAG).d("onMicrophoneMuteChanged $mute")
            microphoneMuted = mute
        }
    }

    fun isMicrophoneMuted(): Boolean {
        return microphoneMuted
    }

    fun isVideoEnabled(id: Int): Boolean {
        return remoteVideoEnabled.contains(id)
    }

    fun isAnybodySharingTheVideo(): Boolean {
        Timber.tag("VIDEO").d("isAnybodySharingTheVideo ${remoteVideoEnabled.isNotEmpty()}")
        return remoteVideoEnabled.isNotEmpty()
    }

    /**
     * Emits an empty state before the microphone, camera and hand flags are reset. That emission
     * still carries the old flags, but with no calls left, no CallState uses them. reconnecting is
     * left unchanged.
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
        updateState()
        microphoneMuted = false
        cameraDisabled = true
        myHandIsUp = false
    }

    /**
     * Replaces the set of joined users and marks the connection as established, which can turn the
     * active chat from OUTGOING_CALL into ACTIVE_CALL.
     */
    fun initialUsers(data: MutableList<Int>) {
        updateState {
            reconnecting = false
            users.clear()
            users.addAll(data)
            Timber.tag(LOG_TAG).d("initialUsers users size ${users.size}")
        }
    }

    fun setChangeCameraStatus() {
        cameraDisabled = !cameraDisabled
        updateState()
    }

    fun isCameraDisabled(): Boolean {
        return cameraDisabled
    }

    fun setUserConnectionError(userId: Int, error: String) {
        updateState {
            usersWithErrors.put(userId, error)
        }
    }

    fun onSuccessUserConnection(userId: Int) {
        updateState {
            usersWithErrors.remove(userId)
        }
    }

    /**
     * When hangUp passes -1, every remaining chat becomes INCOMING_CALL on this update.
     */
    fun setActiveCallId(chatId: Int) {
        updateState {
            activeCallId = chatId
        }
    }

    fun disableCamera() {
        updateState {
            cameraDisabled = true
        }
    }

    /**
     * Drops all per-user live state while reconnecting, but keeps backend data, the active id and
     * the local microphone and camera flags. The active chat shows OUTGOING_CALL until users
     * rejoin.
     */
    fun onReconnect() {
        updateState {
            reconnecting = true
            users.clear()
            usersWithErrors.clear()
            remoteVideoEnabled.clear()
            remoteSpeaking.clear()
            remoteAudioEnabled.clear()
            remoteHands.clear()
        }
    }

    fun enableVideo() {
        updateState {
            cameraDisabled = false
        }
    }

    /**
     * Each mutation helper applies its change and then recomputes and emits the state, so callers
     * never emit by hand.
     */
    private fun updateState(patch: () -> Unit) {
        patch()
        updateState()
    }

    companion object {
        private const val LOG_TAG = "CALL_STATE_TAG"
    }
}
