/*
 * Gson-mapped file server entry holding a public host address and a URL.
 */
package io.ralravio.core.network.entity.response

import com.google.gson.annotations.SerializedName

data class FileServer(
    @SerializedName("public_host_addr")
    val publicHostAddr: String,
    @SerializedName("url")
    val url: String
)
