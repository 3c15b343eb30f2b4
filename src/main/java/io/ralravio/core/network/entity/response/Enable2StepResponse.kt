/*
 * Gson-mapped reply to turning on two-step sign-in, with status, message, the secret as base32 and
 * SVG strings, and a Date from "dt".
 */
package io.ralravio.core.network.entity.response

import com.google.gson.annotations.SerializedName

import java.util.Date

data class Enable2StepResponse(
    @SerializedName("status")
    val status: String,
    @SerializedName("message")
    val message: String,
    @SerializedName("secret_base32")
    val secretBase32: String,
    @SerializedName("dt")
    val dt: Date,
    @SerializedName("secret_svg")
    val secretSvg: String
)
