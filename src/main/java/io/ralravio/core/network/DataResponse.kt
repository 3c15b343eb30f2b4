/*
 * Generic wrapper whose payload Gson reads from the JSON "data" field.
 */
package io.ralravio.core.network

import com.google.gson.annotations.SerializedName

data class DataResponse<T>(
    @SerializedName("data")
    val data: T,
)
