/*
 * Describes an invite as parsed from JSON with Gson, and builds its shareable address and QR code
 * address from the invite key.
 */
package io.ralravio.data.invites

import com.google.gson.annotations.SerializedName
import io.ralravio.data.url.UrlConfig
import java.time.OffsetDateTime

data class Invite(
    @SerializedName("active_to")
    val activeTo: OffsetDateTime?,
    @SerializedName("cancelled")
    val cancelled: Boolean,
    @SerializedName("email")
    val email: String?,
    @SerializedName("key")
    val key: String,
    @SerializedName("mailed")
    val mailed: Boolean,
    @SerializedName("meta")
    val meta: InviteMeta,
    @SerializedName("phonenumber")
    val phoneNumber: String?,
    @SerializedName("quantity")
    val quantity: Int?,
    @SerializedName("time_created")
    val timeCreated: OffsetDateTime,
    @SerializedName("time_updated")
    val timeUpdated: OffsetDateTime,
    @SerializedName("used")
    val used: Boolean,
    @SerializedName("user_id")
    val userId: Int?
) {
    /**
     * The web invite address is a fixed host followed by the key and does not depend on the
     * configured API host.
     */
    fun getLink(): String = "https://app.chatservice.example/i/$key"

    /**
     * The path is appended directly, so getApiHost must end with a slash.
     */
    fun getQrLink(): String = "${UrlConfig.instance.getApiHost()}core/invite/$key/qr"
}
