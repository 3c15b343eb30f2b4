/*
 * Gson model that holds an id and a name read from JSON.
 */
package io.ralravio.core.network.post.model

import com.google.gson.annotations.SerializedName

data class GroupsAndUsersDto(
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    val name: String
)
