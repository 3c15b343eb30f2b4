/*
 * Maps a sync result as three lists of integer ids under the keys "new", "updated" and "removed".
 */
package io.ralravio.core.network.entity.response

import com.google.gson.annotations.SerializedName

data class OrgSyncResponse(
    @SerializedName("new") val new: List<Int>,
    @SerializedName("updated") val updated: List<Int>,
    @SerializedName("removed") val removed: List<Int>
)
