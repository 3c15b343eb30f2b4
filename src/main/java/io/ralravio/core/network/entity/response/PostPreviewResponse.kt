/*
 * Maps a post preview response whose "data" key holds a list of TextParsedDto.
 */
package io.ralravio.core.network.entity.response

import com.google.gson.annotations.SerializedName
import io.ralravio.core.network.post.model.TextParsedDto

data class PostPreviewResponse(
    @SerializedName("data") val data: List<TextParsedDto>
)
