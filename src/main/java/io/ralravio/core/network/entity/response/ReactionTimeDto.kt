/*
 * Maps one reaction entry: the reaction string, its "time" as an OffsetDateTime and the reacting
 * user's id from "user_id".
 */
package io.ralravio.core.network.entity.response

import com.google.gson.annotations.SerializedName
import java.time.OffsetDateTime

data class ReactionTimeDto(
    @SerializedName("reaction") val reaction: String,
    @SerializedName("time") val time: OffsetDateTime,
    @SerializedName("user_id") val userId: Int
)
