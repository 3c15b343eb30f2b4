/*
 * Gson body sending the custom status text under the key "status".
 */
package io.ralravio.core.network.entity.requests

import com.google.gson.annotations.SerializedName

class SetCustomStatusRequest(
    @SerializedName("status") val status: String
)
