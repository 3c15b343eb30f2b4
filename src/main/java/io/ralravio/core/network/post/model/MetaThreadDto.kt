package io.ralravio.core.network.post.model

/**
 * Without SerializedName, Gson reads the JSON key title by the property name.
 */
data class MetaThreadDto(
    val title: String? = null,
)
