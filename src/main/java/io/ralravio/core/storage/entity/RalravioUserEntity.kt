/*
 * Holds a user's record as mutable properties, with timestamps as OffsetDateTime values.
 */
package io.ralravio.core.storage.entity

import java.time.OffsetDateTime

/**
 * All parameters have defaults, so a no-argument constructor exists; organizations starts empty.
 */
data class RalravioUserEntity(
    var id: Int = 0,
    var active: Boolean = true,
    var deleted: Boolean = false,
    var info: String? = "",
    var info_parsed: List<InfoParsedEntity>? = null,
    var name: String? = "",
    var name_trans: String? = "",
    var organizations: List<Int> = emptyList(),
    var time_created: OffsetDateTime? = null,
    var time_updated: OffsetDateTime? = null,
    var unique_name: String? = "",
)
