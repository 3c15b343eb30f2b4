/*
 * SyncOrgsRequest body. Unlike SyncChatsRequest, its syncTime may be null.
 */
package io.ralravio.core.network.entity.requests

import com.google.gson.annotations.SerializedName

data class SyncOrgsRequest(
    @SerializedName("ids") val ids: String,
    @SerializedName("sync_time") val syncTime: String?
)
