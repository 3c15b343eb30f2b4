/*
 * Request body setting a user's status string within an organisation, identified by orgId and
 * userId.
 */
package io.ralravio.core.network.entity.requests

import com.google.gson.annotations.SerializedName

class SetOrgStatusRequest (
    @SerializedName("org_id") val orgId: Int,
    @SerializedName("user_id") val userId: Int,
    @SerializedName("status") val status: String
)
