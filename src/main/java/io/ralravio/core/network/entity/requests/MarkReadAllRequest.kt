/*
 * Request body that sends read_all, true unless the caller passes false.
 */
package io.ralravio.core.network.entity.requests

import com.google.gson.annotations.SerializedName

data class MarkReadAllRequest(
    @SerializedName("read_all") val readAll: Boolean = true
)
