/*
 * Records one reaction: its text, the id of the user who gave it, and its time with a UTC offset.
 */
package io.ralravio.core.network.entity.response

import com.google.gson.annotations.SerializedName
import java.time.OffsetDateTime

data class ReactionTime(
    @SerializedName("reaction")
    val reaction: String,
    @SerializedName("time")
    val time: OffsetDateTime,
    @SerializedName("user_id")
    val userId: Int,
)
