/*
 * Holds one tag name and the set of chat ids carrying it.
 */
package io.ralravio.core.network.tags

import com.google.gson.annotations.SerializedName

data class TagResponse(
    @SerializedName("tag")
    val tag: String,
    @SerializedName("chat_ids")
    val chatIds: Set<Int>
)
