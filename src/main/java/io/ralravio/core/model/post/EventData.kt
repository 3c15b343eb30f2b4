/*
 * Holds optional event details; every field defaults to null, so an instance carries only the
 * fields its event supplies.
 */
package io.ralravio.core.model.post

data class EventData(
    val usersAdd: List<GroupsAndUsers>? = null,
    val users_del: List<GroupsAndUsers>? = null,
    val groups_add: List<GroupsAndUsers>? = null,
    val groups_del: List<GroupsAndUsers>? = null,
    val groups_quit: List<GroupsAndUsers>? = null,
    val exit_type: String? = null,
    val enter_type: String? = null,
    val start_call: Boolean? = null
)
