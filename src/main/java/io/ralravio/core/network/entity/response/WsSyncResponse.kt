/*
 * Gson fills types with the list of strings under the JSON types key.
 */
package io.ralravio.core.network.entity.response

import com.google.gson.annotations.SerializedName

data class WsSyncResponse(
    @SerializedName("types")
    val types: List<String>
)
