/*
 * Groups audio codec names, a stereo flag, peer-connection settings and a Turn entry, and
 * SerializedName maps each snake_case JSON key to its property when Gson parses the object.
 */
package io.ralravio.core.network.entity.response

import com.google.gson.annotations.SerializedName

data class Webrtc(
    @SerializedName("audio_receive_codec")
    val audioReceiveCodec: String,
    @SerializedName("audio_send_codec")
    val audioSendCodec: String,
    @SerializedName("pc_config")
    val pcConfig: PcConfig,
    @SerializedName("pc_constraints")
    val pcConstraints: PcConstraints,
    @SerializedName("stereo")
    val stereo: Boolean,
    @SerializedName("turn")
    val turn: Turn
)
