/*
 * Gson request body pairing an ids string with a sync time string.
 */
package io.ralravio.core.network.entity.requests

import com.google.gson.annotations.SerializedName

data class SyncUsersRequest(
    @SerializedName("ids")
    val ids: String,
    @SerializedName("sync_time")
    val syncTime: String
)
