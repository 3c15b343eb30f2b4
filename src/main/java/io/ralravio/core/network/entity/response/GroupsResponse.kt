/*
 * Gson-mapped reply whose "groups" array becomes a list of GroupDto.
 */
package io.ralravio.core.network.entity.response

import com.google.gson.annotations.SerializedName

import io.ralravio.core.network.group.GroupDto

data class GroupsResponse(
    @SerializedName("groups")
    val groups: List<GroupDto>
)
