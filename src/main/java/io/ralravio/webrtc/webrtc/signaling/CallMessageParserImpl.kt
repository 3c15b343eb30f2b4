/*
 * Converts one raw signaling frame, given as JSON text, into a CallEvent. The public parseMessage
 * uses the injected Gson to read the frame into CallSocketSignalingMessage, maps its type to an
 * EventType, and copies confirmId and requestId into every result. Only "message" frames go on to
 * the private overload. It dispatches on the inner object's type and, for "session", on a second
 * type and then a user action, and yields EventData or Session values. An unlisted type at any
 * level becomes Unknown with raw JSON text, but a missing required field throws.
 */
package io.ralravio.webrtc.webrtc.signaling

import com.google.gson.Gson
import com.google.gson.JsonObject
import io.ralravio.webrtc.webrtc.entity.CallEvent
import io.ralravio.webrtc.webrtc.entity.CallSocketSignalingMessage
import io.ralravio.webrtc.webrtc.entity.EventData
import io.ralravio.webrtc.webrtc.entity.EventType
import io.ralravio.webrtc.webrtc.entity.Session
import io.ralravio.webrtc.webrtc.entity.messages.InitialMessage
import io.ralravio.webrtc.webrtc.entity.messages.JoinMessage
import io.ralravio.webrtc.webrtc.entity.messages.LeaveData
import io.ralravio.webrtc.webrtc.entity.messages.SessionDataWrapper
import javax.inject.Inject
import timber.log.Timber

class CallMessageParserImpl @Inject constructor(
    private val gson: Gson
) : CallMessageParser {

    companion object {
        private const val TAG = "PARSER_TAG"
    }

    override fun parseMessage(message: String): CallEvent {
        val hashMap = gson.fromJson(message, CallSocketSignalingMessage::class.java)

        // These five control types never read the inner message; for example, {"type":"hb"}
        // becomes CallEvent(confirmId, requestId, EventType.HB).
        when (hashMap.type) {
            "hb" -> return CallEvent(hashMap.confirmId, hashMap.requestId, EventType.HB)
            "approve" -> return CallEvent(
                hashMap.confirmId,
                hashMap.requestId,
                EventType.Approve
            )
            "r-confirm-from-server" -> return CallEvent(
                hashMap.confirmId,
                hashMap.requestId,
                EventType.Confrirm
            )
            "disconnect" -> return CallEvent(
                hashMap.confirmId,
                hashMap.requestId,
                EventType.Disconnect
            )
            "error" -> return CallEvent(
                hashMap.confirmId,
                hashMap.requestId,
                EventType.Error
            )
            "message" -> {
                // The inner object must hold a "type"; without it this call throws rather than
                // falling through to Unknown.
                val type = hashMap.message["type"].asString
                Timber.tag(TAG).d("get message type :$type ${hashMap.requestId}")
                val eventData = parseMessage(hashMap.message, type)
                return CallEvent(
                    hashMap.confirmId,
                    hashMap.requestId,
                    EventType.Message(eventData)
                )
            }
            else -> {
                // Unknown keeps only the inner message's JSON text, not the whole frame.
                return CallEvent(
                    hashMap.confirmId,
                    hashMap.requestId,
                    EventType.Unknown(hashMap.message.toString())
                )
            }
        }
    }

    /**
     * Each branch reads the same JsonObject again into its own wrapper class. Session values are
     * returned here too, so they are also EventData.
     */
    private fun parseMessage(message: JsonObject, type: String): EventData {
        when (type) {
            "disconnect" -> return EventData.Disconnect
            "initial" -> {
                val users = gson.fromJson(message, InitialMessage::class.java).data.users
                return EventData.Initial(users)
            }
            "join" -> {
                val userJoin = gson.fromJson(message, JoinMessage::class.java)
                // A missing flag counts as off: user {"id":7,"audio":true} yields Join(7, audio =
                // true, video = false, handIsUp = false).
                return EventData.Join(
                    user = userJoin.data.user.id,
                    audio = userJoin.data.user.audio ?: false,
                    video = userJoin.data.user.video ?: false,
                    handIsUp = userJoin.data.user.handIsUp ?: false
                )
            }
            "leave" -> {
                val leave = gson.fromJson(message, LeaveData::class.java)
                return EventData.Leave(leave.userId)
            }
            "session" -> {
                Timber.tag(TAG).d("session $message")
                // The wrapper gives the payload object data plus sourceUserId, which the answer
                // and streamchange branches both require.
                val hashMap = gson.fromJson(message, SessionDataWrapper::class.java)
                val data = hashMap.data
                when (data["type"].asString) {
                    "answer" -> {
                        // The SDP answer is a nested object, and its type and sdp must both be
                        // strings.
                        val answer = data["answer"].asJsonObject
                        val answerType = answer["type"].asString
                        val sdp = answer["sdp"].asString

                        // requireNotNull throws IllegalArgumentException when sourceUserId is
                        // missing, so an answer never reaches callers without its sender id.
                        return Session.Answer(
                            answerType,
                            sdp,
                            requireNotNull(hashMap.sourceUserId) { "sourceUserId is null" }
                        )
                    }
                    "streamchange" -> {
                        // Both keys must be present; {"type":"streamchange","audio":false} has no
                        // video key and becomes Unknown with the data text.
                        if (data["audio"] != null && data["video"] != null) {
                            // Both flags start as true, so a key holding JSON null, whose
                            // asBoolean throws, counts as enabled: {"audio":null,"video":false}
                            // gives audio true and video false.
                            var audioBoolean = true
                            var videoBoolean = true
                            try {
                                videoBoolean = data["video"].asBoolean
                            } catch (e: Exception) {
                                // not a boolean: keep the default
                            }
                            try {
                                audioBoolean = data["audio"].asBoolean
                            } catch (e: Exception) {
                                // not a boolean: keep the default
                            }
                            return Session.StreamChange(
                                requireNotNull(hashMap.sourceUserId) { "sourceUserId is null" },
                                audioBoolean,
                                videoBoolean
                            )
                        } else {
                            return EventData.Unknown(data.toString())
                        }
                    }

                    "user-action" -> {
                        // userActionData carries the action name. The speaking events read userId,
                        // the two admin actions read adminId, and MUTE_VIDEO_BY_ADMIN maps to
                        // DisableVideo.
                        val action = data.getAsJsonObject("userActionData")
                        return when (action["action"].asString) {
                            "USER_SPEAK_STARTED" -> Session.UserSpeakStarted(
                                action["userId"].asInt
                            )

                            "USER_SPEAK_STOPPED" -> Session.UserSpeakStopped(
                                action["userId"].asInt
                            )
                            "MUTE_BY_ADMIN" -> {
                                Session.MuteByAdmin(action["adminId"].asInt)
                            }
                            "MUTE_VIDEO_BY_ADMIN" -> {
                                Session.DisableVideo(action["adminId"].asInt)
                            }
                            else ->
                                EventData.Unknown(message.toString())
                        }
                    }
                    else -> {
                        // Here and in the fallbacks around it, Unknown holds the whole inner
                        // message text, while the streamchange fallback holds only data.
                        return EventData.Unknown(message.toString())
                    }
                }
            }
            else -> {
                // Any inner type other than disconnect, initial, join, leave and session ends
                // here.
                return EventData.Unknown(message.toString())
            }
        }
    }
}
