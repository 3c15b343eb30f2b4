/*
 * Implements the call interactor mostly by forwarding to the calls and posts repositories. The
 * video flag is read from the feature toggle router. The class's own logic builds the grouped
 * participant list and formats the call-request message.
 */
package io.ralravio.ui.call

import com.redmadrobot.flipper.ToggleRouter
import io.ralravio.core.data.call.CallsRepository
import io.ralravio.core.data.post.repository.PostsRepository
import io.ralravio.core.featuretoggle.Features
import io.ralravio.core.featuretoggle.getBooleanValue
import io.ralravio.core.model.call.AppCallState
import io.ralravio.core.model.call.CallListItem
import io.ralravio.core.model.call.CallUserViewModel
import io.ralravio.core.model.call.InCallHeader
import io.ralravio.core.model.call.NotInCallHeader
import io.ralravio.core.model.call.NotInCallUser
import io.ralravio.core.model.user.RalravioUser
import io.ralravio.core.network.post.model.SendPostResponse
import io.reactivex.Observable
import io.reactivex.Single
import javax.inject.Inject
import org.webrtc.EglBase
import org.webrtc.VideoSink

class CallInteractorImpl @Inject constructor(
    private val callsRepository: CallsRepository,
    private val postsRepository: PostsRepository
) : CallInteractor {

    override fun isVideoFeatureEnabled(): Boolean = ToggleRouter.getBooleanValue(Features.videoCalls)

    override fun addRemoteVideoSink(sink: VideoSink) {
        callsRepository.addRemoteVideoSink(sink)
    }

    override fun addLocalVideoSink(sink: VideoSink) {
        callsRepository.addLocalVideoSink(sink)
    }

    override fun removeRemoteVideoSink(sink: VideoSink) {
        callsRepository.removeRemoteVideoSink(sink)
    }

    override fun removeLocalVideoSink(sink: VideoSink) {
        callsRepository.removeLocalVideoSink(sink)
    }

    override fun getEglBaseContext(): EglBase.Context? = callsRepository.getEglBaseContext()

    override fun callStateObservable(): Observable<AppCallState> {
        return callsRepository.callObservable()
    }

    override fun getCallItemsList(
        chatId: Int,
        inCallUsers: List<CallUserViewModel>,
        activeSendCallDelay: Map<String, Int>,
        notInCallUsers: List<RalravioUser>,
        inCallVisible: Boolean,
        notInCallVisible: Boolean
    ): Single<List<CallListItem>> = Single.fromCallable {
        // The list is built when the Single is subscribed. Each non-empty group adds a header
        // carrying its visibility flag, and the group's items follow only when that flag is true.
        // An empty group adds neither a header nor items, so with no users at all the result is an
        // empty list.
        val list = mutableListOf<CallListItem>()

        if (inCallUsers.isNotEmpty()) {
            list.add(InCallHeader(inCallVisible))
            if (inCallVisible) {
                list.addAll(inCallUsers)
            }
        }
        if (notInCallUsers.isNotEmpty()) {
            list.add(NotInCallHeader(notInCallVisible))
            if (notInCallVisible) {
                val sortedList = notInCallUsers
                    .map {
                        // A missing name or unique name becomes an empty string. The delay is
                        // looked up by chat id and user id joined with a space: chat 12 and user 7
                        // give the key "12 7", and an absent key gives 0. isFirst and isLast are
                        // set by comparing each user with the list's first and last elements.
                        NotInCallUser(
                            it.avatarUrl.thumbUrl,
                            it.id,
                            it.name ?: "",
                            it.uniqueName ?: "",
                            activeSendCallDelay.getOrDefault("$chatId ${it.id}", 0),
                            isFirst = notInCallUsers.first() == it,
                            isLast = notInCallUsers.last() == it
                        )
                    }
                list.addAll(sortedList)
            }
        }
        list
    }

    override fun sendCallMessage(chatId: Int, uniqueName: String): Single<SendPostResponse> {
        // The unique name gets an @ prefix and goes before the tag, so u1 becomes "@u1 #snd_call".
        // The chat id is sent as a string.
        val text = SEND_CALL_MESSAGE.format("@$uniqueName")
        return postsRepository.sendMessagePost(chatId.toString(), text)
    }

    companion object {
        private const val SEND_CALL_MESSAGE = "%s #snd_call"
    }

}
