/*
 * Maps a response whose "orgs" key holds a list of OrgDto.
 */
package io.ralravio.core.network.entity.response

import com.google.gson.annotations.SerializedName
import io.ralravio.core.network.organization.OrgDto

data class OrgsResponse(
    @SerializedName("orgs") val orgs: List<OrgDto>
)
