/*
 * Maps a user record from JSON under snake_case keys, where only id, active and deleted are
 * declared non-null and every other field may be absent.
 */
package io.ralravio.core.network.user.models

import com.google.gson.annotations.SerializedName
import java.time.OffsetDateTime

/**
 * organizations holds integer ids, and timeCreated and timeUpdated keep their UTC offset as
 * OffsetDateTime.
 */
data class RalravioUserDto(
    @SerializedName("id")
    val id: Int,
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
)
