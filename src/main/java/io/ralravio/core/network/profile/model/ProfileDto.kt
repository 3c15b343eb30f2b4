/*
 * Holds one user profile as decoded by Gson from a JSON payload, with each property bound to its
 * snake_case key through @SerializedName. Nullable properties come back null when their key is
 * missing.
 */
package io.ralravio.core.network.profile.model

import com.google.gson.annotations.SerializedName
import java.time.OffsetDateTime

/**
 * Gson fills these fields by reflection rather than through this constructor. So a missing key
 * leaves a non-null Boolean or Int at false or 0 instead of failing, and the same holds for id and
 * every flag.
 */
data class ProfileDto(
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
    val translatedName: String?,
    @SerializedName("organizations")
    val organizations: List<Int>?,
    @SerializedName("time_created")
    val timeCreated: OffsetDateTime?,
    @SerializedName("time_updated")
    val timeUpdated: OffsetDateTime?,
    @SerializedName("unique_name")
    val uniqueName: String?,
    @SerializedName("two_step_enabled")
    val twoStepEnabled: Boolean,
    @SerializedName("phonenumber")
    val phone: String?,
    @SerializedName("email")
    val email: String?,
    @SerializedName("phoneconfirmed")
    val isPhoneConfirmed: Boolean,
    @SerializedName("has_password")
    val hasPassword: Boolean,
    @SerializedName("url")
    val url: String?,
)
