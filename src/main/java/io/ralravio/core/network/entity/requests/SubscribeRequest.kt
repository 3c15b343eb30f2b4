/*
 * Push-subscription body describing the device, its token and the app build.
 */
package io.ralravio.core.network.entity.requests

import com.google.gson.annotations.SerializedName

/**
 * Only os has a default, android, so callers must supply every other field as a non-null String.
 */
data class SubscribeRequest(
    @SerializedName("device_uuid") val deviceUuid: String,
    @SerializedName("device_token") val deviceToken: String,
    @SerializedName("device_model") val deviceModel: String,
    @SerializedName("bundle_id") val bundleId: String,
    @SerializedName("os") val os: String = "android",
    @SerializedName("os_version") val osVersion: String,
    @SerializedName("app_version") val appVersion: String
)
