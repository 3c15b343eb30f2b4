/*
 * Vote body. The Kotlin options list is sent under the JSON key variants.
 */
package io.ralravio.core.network.entity.requests

import com.google.gson.annotations.SerializedName

data class SubmitVoteRequest(
    @SerializedName("variants") val options: List<Int>
)
