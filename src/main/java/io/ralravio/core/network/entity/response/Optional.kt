/*
 * Maps a JSON object holding one boolean under the key "DtlsSrtpKeyAgreement".
 */
package io.ralravio.core.network.entity.response

import com.google.gson.annotations.SerializedName

data class Optional(
    @SerializedName("DtlsSrtpKeyAgreement") val DtlsSrtpKeyAgreement: Boolean
)
