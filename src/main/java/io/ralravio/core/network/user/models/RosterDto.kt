/*
 * Holds contact ids plus two maps keyed by integer id: meta maps to RosterMetaDto and pm maps to
 * an integer.
 */
package io.ralravio.core.network.user.models

import com.google.gson.annotations.SerializedName

data class RosterDto(
    @SerializedName("contact_ids")
    val contactIds: List<Int>,
    @SerializedName("meta")
    val meta: Map<Int, RosterMetaDto>,
    @SerializedName("pm")
    val pm: Map<Int, Int>
)
