/*
 * Request body for a new organization, with a required title, a required description and a
 * two_step_required flag.
 */
package io.ralravio.core.network.entity.requests

import com.google.gson.annotations.SerializedName

data class CreateOrganizationRequest(
    @SerializedName("title")
    val title: String,
    @SerializedName("description")
    val description: String,
    @SerializedName("two_step_required")
    val twoStepRequired: Boolean
)
