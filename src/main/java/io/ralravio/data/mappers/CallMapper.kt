package io.ralravio.data.mappers

import io.ralravio.data.call.entity.CallState
import io.ralravio.data.call.repository.CallStatus
import io.ralravio.data.chats.model.Chat
import io.ralravio.data.url.UrlRepository
import io.ralravio.data.user.model.RalravioUser
import io.ralravio.utils.ApiUtils
import io.ralravio.webrtc.webrtc.entity.CallStateEntity
import io.ralravio.webrtc.webrtc.signaling.CallUserViewModel
import javax.inject.Inject

class CallMapper @Inject constructor(
        private val urlRepository: UrlRepository
) {
    /**
     * Each set holds user ids. A participant's hasVideo, hasAudio, hasHand, isSpeaking and
     * hasError are true when its id is in videoSet, audioSet, handsSet, speakersSet or errorsSet.
     */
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
        var usersList = mutableListOf<CallUserViewModel>()
        // For any other status, actualUsers stays empty. Example: users {1,2,3}, entity users 1
        // and 3, and actualUsers holding only 1 give view models for 1 (real name) and 3
        // ("Unknown"). User 2 is skipped because the entity lacks it.
        if (callState == CallStatus.ACTIVE_CALL) {
            // View models follow the iteration order of the users set.
            users.forEach { userId ->
                val userEntityItem = callStateEntity.users.find { it.id == userId }
                // An id missing from actualUsers gets an empty image url and "Unknown" names.
                val userItem = actualUsers.find { it.id == userId }
                if (userEntityItem != null) {
                    val callUserViewModel = CallUserViewModel(
                            imageUrl = userItem?.let { urlRepository.getImageUrl(it, it.timeUpdated?.toEpochSecond() ?: ApiUtils.invalidateKey).thumbUrl } ?: "",
                            userId = userEntityItem.id,
                            name = userItem?.name ?: "Unknown",
                            uniqueName = userItem?.uniqueName ?: "Unknown",
                            hasVideo = videoSet.contains(userId),
                            hasAudio = audioSet.contains(userId),
                            hasHand = handsSet.contains(userId),
                            isSpeaking = speakersSet.contains(userId),
                            hasError = errorsSet.contains(userId)
                    )
                    usersList.add(callUserViewModel)
                }
            }
        }

        // participants and users cover every entity user whatever the status, while actualUsers
        // holds only the filtered view models. A null timeStarted becomes 0 and a null title
        // becomes an empty name.
        return CallState(
                pm = chat.pm,
                chatId = chat.id,
                chatName = chat.title ?: "",
                callState = callState,
                participants = callStateEntity.users.size,
                silent = callStateEntity.silent,
                timeStarted = callStateEntity.timeStarted?.toInstant()?.toEpochMilli() ?: 0L,
                users = callStateEntity.users.map { it.id },
                actualUsers = usersList,
                starterId = callStateEntity.starterId,
                sessionId = callStateEntity.sessionId,
                isMyMicrophoneMuted = isMyMicrophoneMuted,
                isMyHandUp = isMyHandUp,
                uri = urlRepository.getImageUrl(chat, chat.timeUpdated?.toEpochSecond() ?: ApiUtils.invalidateKey).thumbUrl,
                isMyCameraEnabled = isMyCameraEnabled
        )
    }

}
