/*
 * Gson-mapped reply to turning off two-step sign-in: a status string plus a Disable2Step payload
 * under "message".
 */
package io.ralravio.core.network.entity.response

import com.google.gson.annotations.SerializedName

import io.ralravio.core.model.user.Disable2Step

data class Disable2StepResponse(
    @SerializedName("status")
    val status: String,
    @SerializedName("message")
    val message: Disable2Step
)
