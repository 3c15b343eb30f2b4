/*
 * Gson model of a user record from a response. Only id, active and deleted are declared non-null;
 * every other field, including the organization id list and both timestamps, may be null.
 */
package io.ralravio.data.user.model

import com.google.gson.annotations.SerializedName
import java.time.OffsetDateTime

/**
 * This class implements UserAvatar, and its serialized id field also serves as UserAvatar.id.
 */
data class RalravioUserResponse(
    @SerializedName("id")
    override val id: Int,
    @SerializedName("active")
    val active: Boolean,
    @SerializedName("deleted")
    val deleted: Boolean,
    @SerializedName("info")
    val info: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("name_trans")
    val nameTrans: String?,
    @SerializedName("organizations")
    val organizations: List<Int>?,
    @SerializedName("time_created")
    val timeCreated: OffsetDateTime?,
    @SerializedName("time_updated")
    val timeUpdated: OffsetDateTime?,
    @SerializedName("unique_name")
    val uniqueName: String?
) : UserAvatar
