/*
 * Gson-mapped DTO for one entry of parsed post text. Every property is nullable and defaults to
 * null, so a key missing from the JSON leaves its property null.
 */
package io.ralravio.core.network.post.model

import com.google.gson.annotations.SerializedName

/**
 * Callers must null-check each field, since any one of them may be absent.
 */
data class TextParsedDto(
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("value")
    val value: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("link")
    val link: String? = null,
    @SerializedName("action")
    val action: String? = null,
    @SerializedName("params")
    val params: Map<String, String>? = null,
    @SerializedName("iso")
    val iso: String? = null,
    @SerializedName("color")
    val color: String? = null,
    @SerializedName("text")
    val text: String? = null,
    @SerializedName("description")
    val description: String? = null
)
