package io.ralravio.core.data.mappers

import io.ralravio.core.data.url.UrlRepository
import io.ralravio.core.data.user.repository.UsersRepository
import io.ralravio.core.model.call.CallState
import io.ralravio.core.model.call.CallStatus
import io.ralravio.core.model.call.CallUserViewModel
import io.ralravio.core.model.chat.Chat
import io.ralravio.core.model.url.RalravioUrl
import io.ralravio.core.model.user.RalravioUser
import io.ralravio.webrtc.webrtc.entity.CallStateEntity
import javax.inject.Inject

class CallMapper @Inject constructor(
    private val urlRepository: UrlRepository,
    private val usersRepository: UsersRepository
) {

    fun toDomain(
        callState: CallStatus,
        callStateEntity: CallStateEntity,
        chat: Chat,
        users: Set<Int>,
        actualUsers: List<RalravioUser>,
        isMyMicrophoneMuted: Boolean,
        isMyCameraEnabled: Boolean,
        isMyHandUp: Boolean,
        audioSet: Set<Int>,
        videoSet: Set<Int>,
        handsSet: Set<Int>,
        speakersSet: Set<Int>,
        errorsSet: Set<Int>
    ): CallState {
        val actualCallInProgressUsers = arrayListOf<CallUserViewModel>()
        val actualNotInCallUsers = arrayListOf<RalravioUser>()

        // For any status other than ACTIVE_CALL, both lists stay empty. The count, ids and other
        // fields below are still filled from callStateEntity.
        if (callState == CallStatus.ACTIVE_CALL) {
            // Items follow the iteration order of the users set, not the order of
            // callStateEntity.users.
            actualCallInProgressUsers.addAll(
                createUsersInCallItems(
                    users = users,
                    callState = callStateEntity,
                    actualUsers = actualUsers,
                    videoEnabledUsers = videoSet,
                    audioEnabledUsers = audioSet,
                    handsUpUsers = handsSet,
                    speakingUsers = speakersSet,
                    errorUsers = errorsSet
                )
            )

            actualNotInCallUsers.addAll(
                getNotInCallUsers(
                    callState = callStateEntity,
                    chat = chat
                )
            )
        }

        // timeStarted falls back to 0 when absent. The chat image uses RalravioUrl.invalidateKey
        // when timeUpdated is null. callUsersCount and callUserIds come from all users in
        // callStateEntity, not from the users set.
        return CallState(
            pm = chat.pm,
            chatId = chat.id,
            chatTitle = chat.title ?: "",
            state = callState,
            callUsersCount = callStateEntity.users.size,
            notInCallUsers = actualNotInCallUsers,
            isCallSilent = callStateEntity.silent,
            timeStarted = callStateEntity.timeStarted?.toInstant()?.toEpochMilli() ?: 0,
            callUserIds = callStateEntity.users.map { it.id },
            users = actualCallInProgressUsers,
            userStartedId = callStateEntity.starterId,
            sessionId = callStateEntity.sessionId,
            microphoneMuted = isMyMicrophoneMuted,
            isMyHandUp = isMyHandUp,
            backgroundUrl = urlRepository.getImageUrl(
                value = chat,
                invalidateKey = chat.timeUpdated?.toEpochSecond() ?: RalravioUrl.invalidateKey,
            ).thumbUrl,
            cameraEnabled = isMyCameraEnabled
        )
    }

    /**
     * Produces one item for each id in users that also appears in callState.users. Ids not in the
     * call are skipped. Each flag is a membership test on the matching set. For example, an id in
     * audioEnabledUsers but not in videoEnabledUsers gets isMicEnabled true and hasVideo false.
     */
    private fun createUsersInCallItems(
        users: Set<Int>,
        callState: CallStateEntity,
        actualUsers: List<RalravioUser>,
        videoEnabledUsers: Set<Int>,
        audioEnabledUsers: Set<Int>,
        handsUpUsers: Set<Int>,
        speakingUsers: Set<Int>,
        errorUsers: Set<Int>
    ): List<CallUserViewModel> =
        arrayListOf<CallUserViewModel>().apply {
            // Each id triggers linear searches of callState.users and actualUsers, so the cost
            // grows with users times the sizes of those lists.
            users.forEach { userId ->
                val userInCall = callState.users.find { it.id == userId }
                // An id found in callState.users but missing from actualUsers gets an empty
                // avatar and "Unknown" names.
                val actualUserItem = actualUsers.find { it.id == userId }

                if (userInCall != null) {
                    // isFirst is true only for the first item added. isLast compares with
                    // users.last(), so if that id is not in the call, no item is marked last. For
                    // example, users {1,2,3} with call users 1 and 2 gives 1 as first and no item
                    // as last.
                    add(
                        CallUserViewModel(
                            avatar = actualUserItem?.let { item ->
                                urlRepository.getImageUrl(
                                    value = item,
                                    invalidateKey = item.timeUpdated?.toEpochSecond() ?: RalravioUrl.invalidateKey,
                                ).thumbUrl
                            } ?: "",
                            id = userInCall.id,
                            name = actualUserItem?.name ?: "Unknown",
                            uniqueName = actualUserItem?.uniqueName ?: "Unknown",
                            hasVideo = videoEnabledUsers.contains(userId),
                            isMicEnabled = audioEnabledUsers.contains(userId),
                            isHandUp = handsUpUsers.contains(userId),
                            isSpeaking = speakingUsers.contains(userId),
                            hasErrors = errorUsers.contains(userId),
                            isFirst = this.isEmpty(),
                            isLast = (users.last() == userId)
                        )
                    )
                }
            }
        }

    /**
     * Returns the chat users whose ids are not among callState.users. For example, threadUsersAll
     * [1,2,3,4] with call users 2 and 4 requests users 1 and 3.
     */
    private fun getNotInCallUsers(
        callState: CallStateEntity,
        chat: Chat
    ): List<RalravioUser> {
        val userIds = callState.users.map { it.id }
        val totalIds =
            chat.threadUsersAll.filter {
                !userIds.contains(it)
            }
        return usersRepository.getUsers(totalIds).blockingGet()
    }
}
