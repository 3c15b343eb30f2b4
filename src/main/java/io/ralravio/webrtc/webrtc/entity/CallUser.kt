/*
 * One call participant in CallStateEntity users, holding only its numeric id.
 */
package io.ralravio.webrtc.webrtc.entity

import com.google.gson.annotations.SerializedName

data class CallUser(
    @SerializedName("id") val id : Int
)
