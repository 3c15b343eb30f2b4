/*
 * Gson model holding a list of contact ids and a map of RosterMeta keyed by integer.
 */
package io.ralravio.data.user.model

import com.google.gson.annotations.SerializedName

data class Roster(
    @SerializedName("contact_ids")
    val contactIds: List<Int>,
    @SerializedName("meta")
    val meta: Map<Int, RosterMeta>
)
