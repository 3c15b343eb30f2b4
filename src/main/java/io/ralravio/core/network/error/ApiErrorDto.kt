/*
 * Interprets an API error response: code comes from the serialized code field, and the parsed body
 * is set afterward on rawJsonObject, which every other getter reads. Because the class is a
 * Throwable, the same object can be thrown up the call stack and inspected where it is caught.
 * Without a body, the getters return an empty string, null or false. The boolean flags compare a
 * string under codes, mostly codes.non_field, against fixed values, so callers test the flag that
 * matches the failure they handle.
 */
package io.ralravio.core.network.error

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

class ApiErrorDto(@SerializedName("code") val code: String? = "") : Throwable() {

    // Parsed JSON error body; null when the response carried none
    var rawJsonObject: JsonObject? = null

    /**
     * Every getter below gates on this, so until rawJsonObject is set they all report no error
     * detail.
     */
    fun hasJsonErrorBody(): Boolean {
        return rawJsonObject != null
    }

    /**
     * Non-null whenever a body exists: message wins; without it, error is used unless blank, then
     * the field_errors text, or an empty string if that is also absent, all passed through
     * trimIndent.
     */
    val errorMessage: String? get() {
        return if (hasJsonErrorBody()) {
            // Primitives give their plain text and JSON null counts as absent: {"message":"Bad"}
            // yields "Bad", and an object in field_errors comes out as its JSON text.
            var msg = rawJsonObject?.get("message").plainText()
            val errorString = rawJsonObject?.get("error").plainText()
            val fieldsErrorString = rawJsonObject?.get("field_errors").plainText() ?: ""
            if (msg == null) {
                msg = """
                ${if (!errorString.isNullOrBlank()) errorString else fieldsErrorString} 
                """.trimIndent()
            }
            msg
        } else ""
    }

    /**
     * Returns the raw field_errors element, whatever its JSON shape, for callers that need
     * per-field detail.
     */
    val fieldErrors: JsonElement? get() {
        return if (hasJsonErrorBody()) {
            rawJsonObject?.get("field_errors")
        } else {
            null
        }
    }

    val twoStepVerify: Boolean get() {
        return if (hasJsonErrorBody()) {
            // codes must be a JSON object when present, and codes.non_field a string value, since
            // asJsonObject and asString are called on them.
            rawJsonObject?.get("codes")?.asJsonObject?.get(NON_FIELD)?.asString == "two_step_verify"
        } else {
            false
        }
    }

    val captchaRequired: Boolean get() {
        return if (hasJsonErrorBody()) {
            rawJsonObject?.get("codes")?.asJsonObject?.get(NON_FIELD)?.asString == "captcha_required"
        } else {
            false
        }
    }

    val captchaId: String? get() {
        return if (hasJsonErrorBody()) {
            // Comes from extra.captcha_id, not from codes; null when either level is missing.
            rawJsonObject?.get("extra")?.asJsonObject?.get("captcha_id")?.asString
        } else {
            null
        }
    }

    val wrongCredentials: Boolean get() {
        if (hasJsonErrorBody()) {
            if (rawJsonObject?.get("codes")?.asJsonObject?.get(NON_FIELD)?.asString == "wrong_credentials") return true
        }
        // Runs even without a body; with rawJsonObject null the safe calls yield null, so the
        // result is false. True for wrong_credentials or user_not_found.
        return rawJsonObject?.get("codes")?.asJsonObject?.get(NON_FIELD)?.asString == "user_not_found"
    }

    val accountBlocked: Boolean get() {
        return if (hasJsonErrorBody()) {
            rawJsonObject?.get("codes")?.asJsonObject?.get(NON_FIELD)?.asString == "banned"
        } else {
            false
        }
    }

    val twoStepWrongCode: Boolean get() {
        if (hasJsonErrorBody()) {
            if (rawJsonObject?.get("codes")?.asJsonObject?.get(NON_FIELD)?.asString == "wrong_code") {
                return true
            }
        }
        // Second accepted form is a top-level error string equal to Validation error, e.g.
        // {"error":"Validation error"} returns true even with no codes object.
        if (hasJsonErrorBody()) {
            if (rawJsonObject?.get("error")?.asString == "Validation error") {
                return true
            }
        }
        return false
    }

    val pinnedLimitReached: Boolean get() {
        return if (hasJsonErrorBody()) {
            rawJsonObject?.get("codes")?.asJsonObject?.get(NON_FIELD)?.asString == "limit"
        } else {
            false
        }
    }

    val phoneNumberIsTheSame: Boolean get() {
        return if (hasJsonErrorBody()) {
            rawJsonObject?.get("codes")?.asJsonObject?.get(NON_FIELD)?.asString == "phonenumber_old"
        } else {
            false
        }
    }

    val phoneNumberCodeLimit: Boolean get() {
        return if (hasJsonErrorBody()) {
            rawJsonObject?.get("codes")?.asJsonObject?.get(NON_FIELD)?.asString == "code_limit_exceeded"
        } else {
            false
        }
    }

    val emailUsed: Boolean get() {
        return if (hasJsonErrorBody()) {
            rawJsonObject?.get("codes")?.asJsonObject?.get(NON_FIELD)?.asString == "email_used"
        } else {
            false
        }
    }

    val emailNotValid: Boolean get() {
        return if (hasJsonErrorBody()) {
            // Reads codes.email instead of non_field and matches the regex validation code.
            rawJsonObject?.get("codes")?.asJsonObject?.get("email")?.asString == "value_error.str.regex"
        } else {
            false
        }
    }

    val currentPasswordIsWrong: Boolean get() {
        if (hasJsonErrorBody()) {
            // Either a too-short cur_password under codes or cur_password_invalid under non_field
            // counts as a wrong password.
            if (rawJsonObject?.get("codes")?.asJsonObject?.get("cur_password")?.asString == "value_error.any_str.min_length") return true
        }
        return if (hasJsonErrorBody()) {
            rawJsonObject?.get("codes")?.asJsonObject?.get(NON_FIELD)?.asString == "cur_password_invalid"
        } else {
            false
        }
    }

    val uniqueNameAlreadyChanged: Boolean get() {
        if (hasJsonErrorBody()) {
            if (rawJsonObject?.get("codes")?.asJsonObject?.get(NON_FIELD)?.asString == "unique_name_changed") return true
        }
        return false
    }

    val uniqueNameAlreadyTaken: Boolean get() {
        if (hasJsonErrorBody()) {
            if (rawJsonObject?.get("codes")?.asJsonObject?.get(NON_FIELD)?.asString == "unique_name_used") return true
        }
        return false
    }

    val uniqueNameInvalid: Boolean get() {
        if (hasJsonErrorBody()) {
            // Reads codes.new_unique_name, unlike the other unique-name flags.
            if (rawJsonObject?.get("codes")?.asJsonObject?.get("new_unique_name")?.asString == "value_error.str.regex") return true
        }
        return false
    }

    val phoneUnconfirmed: Boolean get() {
        if (hasJsonErrorBody()) {
            if (rawJsonObject?.get("codes")?.asJsonObject?.get(NON_FIELD)?.asString == "unconfirmed_phone") return true
        }
        return false
    }

    private fun JsonElement?.plainText(): String? = when {
        this == null || isJsonNull -> null
        isJsonPrimitive -> asString
        else -> toString()
    }

    companion object {
        const val CODES_FIELD = "codes"
        /**
         * Key inside codes for errors not tied to one input field; most flags compare its value.
         */
        const val NON_FIELD = "non_field"
    }
}
