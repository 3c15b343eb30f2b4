/*
 * Holds one invite as read from JSON with Gson. It carries its key, delivery target, flags for
 * mailed, used and cancelled, creation and update timestamps, and a nested InviteMetaDto. Nullable
 * fields such as activeTo, email, phoneNumber, quantity and userId may be absent.
 */
package io.ralravio.core.network.invite

import com.google.gson.annotations.SerializedName

import java.time.OffsetDateTime

data class InviteDto(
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
    val meta: InviteMetaDto,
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
)
