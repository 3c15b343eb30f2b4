/*
 * Maps one organization status record: its id, the organization id from "org_id", a status string
 * and the "time_created" timestamp.
 */
package io.ralravio.core.network.entity.response

import com.google.gson.annotations.SerializedName
import java.time.OffsetDateTime

data class OrganizationsStatusResponse(
    @SerializedName("id") val id: Int,
    @SerializedName("org_id") val orgId: Int,
    @SerializedName("status") val status: String,
    @SerializedName("time_created") val timeCreated: OffsetDateTime
)
