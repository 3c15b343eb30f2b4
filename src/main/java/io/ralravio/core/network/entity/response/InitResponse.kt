/*
 * Models the startup payload that Gson reads from JSON, binding each property to a snake_case key
 * through its annotation. It carries API, database, file, message and search version strings,
 * end-to-end encryption flags, file server, optional Google Drive and WebRTC settings, and the
 * user id.
 */
package io.ralravio.core.network.entity.response

import com.google.gson.annotations.SerializedName

data class InitResponse(
    @SerializedName("api_version")
    val apiVersion: String,
    @SerializedName("db_version")
    val dbVersion: String,
    @SerializedName("debug")
    val debug: Boolean,
    @SerializedName("device_token")
    val deviceToken: Any,
    @SerializedName("e2e_fp")
    val e2eFp: Any,
    @SerializedName("e2e_has_active")
    val e2eHasActive: Boolean,
    @SerializedName("e2e_is_active")
    val e2eIsActive: Boolean,
    @SerializedName("file_server")
    val fileServer: FileServer,
    @SerializedName("file_version")
    val fileVersion: String,
    @SerializedName("google_drive")
    val googleDrive: GoogleDrive?,
    @SerializedName("inst_id")
    val instId: String,
    @SerializedName("message_version")
    val messageVersion: String,
    @SerializedName("search_version")
    val searchVersion: String,
    @SerializedName("webrtc")
    val webrtc: Webrtc,
    @SerializedName("user_id")
    val userId: Int?,
) {
    /**
     * Treats the session as authenticated only when user_id is present, so a null or absent id
     * gives false.
     */
    fun hasAuth(): Boolean = userId != null
}
