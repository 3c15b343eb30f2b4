/*
 * Builds Gson JSON objects for messages the client sends over signaling: confirming a received
 * message by id, heartbeat, hand raise, leave, and session messages addressed to the choirmaster
 * user. Session messages wrap an inner "message" object with type "session" and a dst_user_id.
 * That object holds a "data" object whose type selects the payload, either a stream change or
 * device info. Messages started from JsonObject().addRequestId() carry whatever that extension
 * adds, while the confirm, heartbeat and hand-up messages are built without it.
 */
package io.ralravio.webrtc.webrtc.utils

import android.os.Build
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import io.ralravio.core.device.AppInfoProvider
import io.ralravio.core.extension.generateId
import io.ralravio.webrtc.webrtc.addRequestId

object SignalingUtils {

    private const val CONFIRM_ID = "confirm_id"

    /**
     * The confirmed id goes under confirm_id, so confirmMessage("42") gives
     * {"type":"r-confirm-from-client","confirm_id":"42"}.
     */
    fun confirmMessage(id: String): JsonObject {
        return JsonObject().apply {
            add("type", JsonPrimitive("r-confirm-from-client"))
            addProperty(CONFIRM_ID, id)
        }
    }

    /**
     * hbCounter is stored as a JSON number, so hbMessage(3) gives {"type":"hb","hb":3}.
     */
    fun hbMessage(hbCounter: Int): JsonObject {
        return JsonObject().apply {
            add("type", JsonPrimitive("hb"))
            add("hb", JsonPrimitive(hbCounter))
        }
    }

    fun handUpMessage(handIsUp: Boolean): JsonObject {
        return JsonObject().apply {
            addProperty("type", "hand_up")
            addProperty("hand_up", handIsUp)
        }
    }

    fun cameraChangedMessage(enabled: Boolean, choirmasterId: Int): JsonObject {
        return JsonObject().addRequestId().apply {
            // Gson's add replaces an existing member of the same name, so if addRequestId already
            // set request_id, the id generated here is the one sent.
            add("request_id", JsonPrimitive(generateId()))
            add("type", JsonPrimitive("message"))
            add("message", JsonObject().apply {
                add("type", JsonPrimitive("session"))
                add("dst_user_id", JsonPrimitive(choirmasterId))
                add("data", JsonObject().apply {
                    add("type", JsonPrimitive("streamchange"))
                    // Only the video flag is sent, with video_source fixed to "video"; the
                    // microphone message sends an audio flag instead, so each change message
                    // reports one kind of stream.
                    add("video", JsonPrimitive(enabled))
                    add("video_source", JsonPrimitive("video"))
                })
            })
        }
    }

    fun microphoneChangedMessage(enabled: Boolean, choirmasterId: Int): JsonObject {
        return JsonObject().addRequestId().apply {
            add("request_id", JsonPrimitive(generateId()))
            add("type", JsonPrimitive("message"))
            add("message", JsonObject().apply {
                add("type", JsonPrimitive("session"))
                add("dst_user_id", JsonPrimitive(choirmasterId))
                add("data", JsonObject().apply {
                    add("type", JsonPrimitive("streamchange"))
                    add("audio", JsonPrimitive(enabled))
                })
            })
        }
    }

    fun leaveMessage(): JsonObject {
        return JsonObject().addRequestId().apply {
            addProperty("type", "leave")
        }
    }

    /**
     * As an extension, this needs an AppInfoProvider receiver, whose appVersion and appVersionCode
     * form app_ver, for example "2.1 (15)". os_ver comes from the running device, for example "13
     * (API 33)".
     */
    fun AppInfoProvider.deviceData(choirmasterId: Int): JsonObject {
        return JsonObject().addRequestId().apply {
            add("type", JsonPrimitive("message"))
            add("message", JsonObject().apply {
                add("type", JsonPrimitive("session"))
                add("dst_user_id", JsonPrimitive(choirmasterId))
                add("data", JsonObject().apply {
                    add("type", JsonPrimitive("device-info"))
                    add("app_type", JsonPrimitive("mobile"))
                    add("os", JsonPrimitive("android"))
                    add("os_ver", JsonPrimitive("${Build.VERSION.RELEASE} (API ${Build.VERSION.SDK_INT})"))
                    add("app_ver", JsonPrimitive("$appVersion ($appVersionCode)"))
                })
            })
        }
    }
}
