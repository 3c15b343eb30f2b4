/*
 * Organization record with member id lists, settings and optional timestamps; all fields default,
 * so it can be built with no arguments.
 */
package io.ralravio.core.storage.entity

import java.time.OffsetDateTime

/**
 * Member lists default to empty, never null; nullable fields start null.
 */
data class OrgEntity(
    val id: Int = 0,
    val cover_path: String? = null,
    val guest_thread_id: Int? = null,
    val inviter_id: Int? = null,
    val is_active: Boolean = false,
    val state: String? = null,
    val time_created: OffsetDateTime? = null,
    val time_updated: OffsetDateTime? = null,
    val email_domain: String? = null,
    val default_thread_id: Int? = null,
    val slug: String? = null,
    val admins: List<Int> = emptyList(),
    val users: List<Int> = emptyList<Int>(),
    val guests: List<Int> = emptyList<Int>(),
    val groups: List<Int> = emptyList<Int>(),
    val title: String = "",
    val description: String = "",
    val two_step_required: Boolean = false
)
