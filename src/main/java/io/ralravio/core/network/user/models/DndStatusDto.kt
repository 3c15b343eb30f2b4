/*
 * Holds two optional offset timestamps, since and until, and either one may be null.
 */
package io.ralravio.core.network.user.models

import com.google.gson.annotations.SerializedName
import java.time.OffsetDateTime

data class DndStatusDto(
    @SerializedName("since")
    val since: OffsetDateTime?,
    @SerializedName("until")
    val until: OffsetDateTime?
)
