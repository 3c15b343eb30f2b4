/*
 * Phone-number submission body. Its type defaults to change_phonenumber, so callers may pass only
 * the number.
 */
package io.ralravio.core.network.entity.requests

import com.google.gson.annotations.SerializedName

class SubmitPhoneNumberRequest(
    @SerializedName("phonenumber") val phonenumber: String,
    @SerializedName("type") val type: String = "change_phonenumber"
)
