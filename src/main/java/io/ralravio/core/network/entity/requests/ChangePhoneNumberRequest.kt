/*
 * No field has @SerializedName, so a Gson serializer uses the property names as JSON keys; mode
 * defaults to "sms" and resend to false.
 */
package io.ralravio.core.network.entity.requests

class ChangePhoneNumberRequest(
    val phonenumber: String,
    val mode: String = "sms",
    val resend: Boolean = false
) {

}
