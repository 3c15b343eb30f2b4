/*
 * Holds one group record decoded from JSON by Gson, with each property's wire key set by its
 * SerializedName annotation.
 */
package io.ralravio.data.group

import com.google.gson.annotations.SerializedName
import java.time.OffsetDateTime

/**
 * Only id and uniqueName are non-nullable; the other fields are nullable, so keys missing from the
 * payload leave them null.
 */
data class Group(
    @SerializedName("id")
    val id: Int,
    @SerializedName("unique_name")
    val uniqueName: String,
    @SerializedName("name")
    val name: String?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("email_domain")
    val emailDomain: String?,
    @SerializedName("organization_id")
    val organizationId: Int?,
    @SerializedName("time_updated")
    val timeUpdated: OffsetDateTime?,
    @SerializedName("time_created")
    val timeCreated: OffsetDateTime?,
    @SerializedName("threads")
    val threads: List<Int>?,
    @SerializedName("users")
    val users: List<Int>?,
    @SerializedName("admins")
    val admins: List<Int>?,
    @SerializedName("admin_flag")
    val adminFlag: Boolean?
)
