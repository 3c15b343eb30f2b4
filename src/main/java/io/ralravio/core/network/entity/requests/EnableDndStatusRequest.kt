/*
 * Request body for enabling do-not-disturb, sending a duration that defaults to 0.
 */
package io.ralravio.core.network.entity.requests

import com.google.gson.annotations.SerializedName

class EnableDndStatusRequest (
    @SerializedName("duration") val duration: Int = 0
)
