/*
 * Describes a group with its names, email domain, timestamps and id lists of threads, users and
 * admins; every field has a default.
 */
package io.ralravio.core.storage.entity

import java.time.OffsetDateTime

/**
 * admin_flag is nullable but defaults to false.
 */
data class GroupEntity(
    val id: Int = 0,
    val unique_name: String = "",
    val name: String? = null,
    val description: String? = null,
    val email_domain: String? = null,
    val organizaion_id: Int? = null,
    val time_created: OffsetDateTime? = null,
    val time_updated: OffsetDateTime? = null,
    val threads: List<Int>? = null,
    val users: List<Int>? = null,
    val admins: List<Int>? = null,
    val admin_flag: Boolean? = false,
)
