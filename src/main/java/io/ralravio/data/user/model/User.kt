/*
 * Gson model of an account whose fields are all declared non-null.
 */
package io.ralravio.data.user.model

import com.google.gson.annotations.SerializedName

data class User(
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
) {
    val usernameWithEmail: String get() = "$name($email)"
}
