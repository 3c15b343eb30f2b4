/*
 * Gson model for the payload of a post event: lists of users and groups added, removed or
 * quitting, enter and exit type strings, and a flag for a call start.
 */
package io.ralravio.core.network.post.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default of null, so callers must null-check each field, because which ones
 * are filled depends on the event.
 */
data class PostEventDataDto(
    @SerializedName("users_add")
    val users_add: List<GroupsAndUsersDto>? = null,
    @SerializedName("users_del")
    val users_del: List<GroupsAndUsersDto>? = null,
    @SerializedName("groups_add")
    val groups_add: List<GroupsAndUsersDto>?  = null,
    @SerializedName("groups_del")
    val groups_del: List<GroupsAndUsersDto>?  = null,
    @SerializedName("groups_quit")
    val groups_quit: List<GroupsAndUsersDto>?  = null,

    @SerializedName("exit_type")
    val exit_type: String? = null,
    @SerializedName("enter_type")
    val enter_type: String? = null,

    @SerializedName("start_call")
    val start_call: Boolean? = null,

    // Filled when the event's data is a bare array rather than an object (see GsonProvider).
    val groupsAndUsers: List<GroupsAndUsersDto>? = null
)
