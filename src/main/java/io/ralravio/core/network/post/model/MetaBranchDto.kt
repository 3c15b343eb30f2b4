/*
 * Gson model with an optional chat_id that defaults to null.
 */
package io.ralravio.core.network.post.model

import com.google.gson.annotations.SerializedName

data class MetaBranchDto(
    @SerializedName("chat_id")
    val chatId: Int? = null,
)
