/*
 * Request body carrying a chat's edited settings, title and description under snake_case JSON
 * keys.
 */
package io.ralravio.core.network.entity.requests

import com.google.gson.annotations.SerializedName

/**
 * orgVisible, historyMode and postsLiveTime are nullable and are left out of the JSON when null
 * under Gson's default settings, while the other four fields are non-null and are written every
 * time.
 */
class EditChatRequest (
    @SerializedName("org_visible") val orgVisible: Boolean?,
    @SerializedName("read_only") val readOnly: Boolean,
    @SerializedName("two_step_required") val twoStepRequired: Boolean,
    @SerializedName("title") val title: String,
    @SerializedName("description") val description: String,
    @SerializedName("history_mode") val historyMode: String?,
    @SerializedName("posts_live_time") val postsLiveTime: Int?,
)
