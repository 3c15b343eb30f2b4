/*
 * Chat sync body. ids is a single String, not a list, and syncTime is required.
 */
package io.ralravio.core.network.entity.requests

import com.google.gson.annotations.SerializedName

data class SyncChatsRequest(
    @SerializedName("ids") val ids: String,
    @SerializedName("sync_time") val syncTime: String
)
