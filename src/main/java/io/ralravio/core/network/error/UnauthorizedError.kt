/*
 * Error body with a required code and an optional extra object holding ExtraInfo.
 */
package io.ralravio.core.network.error

import com.google.gson.annotations.SerializedName

class UnauthorizedError(
    @SerializedName("code") val code: String,
    @SerializedName("extra") val extra: ExtraInfo?
)
