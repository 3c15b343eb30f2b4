/*
 * Immutable value holding a group's identity, optional profile fields, timestamps and integer
 * lists for threads, users and admins.
 */
package io.ralravio.core.model.group

import java.time.OffsetDateTime

data class Group(
    val id: Int,
    val uniqueName: String,
    val name: String?,
    val description: String?,
    val emailDomain: String?,
    val organizationId: Int?,
    val timeUpdated: OffsetDateTime?,
    val timeCreated: OffsetDateTime?,
    val threads: List<Int>?,
    val users: List<Int>?,
    val admins: List<Int>?,
    val adminFlag: Boolean?,
)
