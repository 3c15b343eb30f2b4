/*
 * Gson-mapped settings pairing a numeric app id with a string client id.
 */
package io.ralravio.core.network.entity.response

import com.google.gson.annotations.SerializedName

data class GoogleDrive(@SerializedName("app_id") val appId: Long,
                       @SerializedName("client_id") val clientId: String)
