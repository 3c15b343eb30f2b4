/*
 * Maps a user profile from JSON with all six fields declared non-null, unlike RalravioUserDto, and
 * adds email, login method and a two-step flag.
 */
package io.ralravio.core.network.user.models

import com.google.gson.annotations.SerializedName

data class UserDto(
    @SerializedName("email")
    val email: String,
    @SerializedName("id")
    val id: Int,
    @SerializedName("login_method")
    val loginMethod: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("two_step_enabled")
    val twoStepEnabled: Boolean,
    @SerializedName("unique_name")
    val uniqueName: String
)
