package io.ralravio.data.user.model

import com.google.gson.annotations.SerializedName

import io.ralravio.core.extension.appendParameter
import io.ralravio.core.model.url.RalravioUrl

data class RalravioProfileSettings(
    @SerializedName("avatar_source")
    val avatarSource: String,
    @SerializedName("email")
    val email: String?,
    @SerializedName("find_strict")
    val findStrict: Boolean,
    @SerializedName("google_avatar")
    val googleAvatar: String,
    @SerializedName("gravatar")
    val gravatar: String,
    @SerializedName("has_password")
    val hasPassword: Boolean,
    @SerializedName("id")
    val id: Int,
    @SerializedName("info")
    val info: String?,
    @SerializedName("indo_parsed")
    val indoParsed: String?,
    @SerializedName("is_google")
    val isGoogle: Boolean,
    @SerializedName("name")
    val name: String,
    @SerializedName("own_avatar_url")
    val ownAvatarUrl: String?,
    @SerializedName("phoneconfirmed")
    val phoneConfirmed: Boolean,
    @SerializedName("phonenumber")
    val phoneNumber: String?,
    @SerializedName("two_step_enabled")
    val twoStepEnabled: Boolean,
    @SerializedName("unique_name")
    val uniqueName: String
) {
    /**
     * This getter has no backing field. It is recomputed on each read with the current
     * RalravioUrl.invalidateKey and is left out of equals and Gson. For id 42 the path is
     * /new/avatar/user/42/200 before x is appended.
     */
    val avatarUrlPostFix: String get() = "/new/avatar/user/$id/200"
        .appendParameter("x", RalravioUrl.invalidateKey.toString())
}
