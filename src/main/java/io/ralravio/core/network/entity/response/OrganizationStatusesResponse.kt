/*
 * Wraps the "data" array of OrganizationsStatusResponse records in a plain class rather than a
 * data class.
 */
package io.ralravio.core.network.entity.response

import com.google.gson.annotations.SerializedName

class OrganizationStatusesResponse(
    @SerializedName("data") val data: List<OrganizationsStatusResponse>
)
