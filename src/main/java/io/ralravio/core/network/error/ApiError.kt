/*
 * Carries a server error as a Throwable: Gson maps code from the code key, while rawJsonObject
 * holds the whole JSON body and must be assigned before the query methods return anything but
 * defaults. Most boolean queries compare the string at codes.non_field with one fixed value, and a
 * few check a field-specific key under codes or the top-level error instead, so a caller tests
 * them in turn to pick a case. getErrorMessage, getFieldErrors and getCaptchaId pull display text
 * or values from other keys. With no body, each method returns an empty string, null or false.
 */
package io.ralravio.core.network.error

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

@Suppress("MemberVisibilityCanBePrivate")
class ApiError(
    @SerializedName("code")
    val code: String? = ""
) : Throwable() {

    /**
     * Stays null until a caller assigns the parsed body, and every query method treats null as no
     * body.
     */
    var rawJsonObject: JsonObject? = null

    fun hasJsonErrorBody() = rawJsonObject != null

    /**
     * A present, non-null message is always returned, even if blank; only a missing or null one
     * falls through to error or field_errors.
     */
    fun getErrorMessage(): String {
        if (!hasJsonErrorBody()) return ""
        // A JSON primitive is read unquoted through asString, while an object or array is kept as
        // its JSON text.
        val defaultMessage: String? =
            rawJsonObject?.get("message")?.takeUnless { it.isJsonNull }
                ?.let { if (it.isJsonPrimitive) it.asString else it.toString() }
        val fieldMessage: String? =
            rawJsonObject?.get("error")?.takeUnless { it.isJsonNull }
                ?.let { if (it.isJsonPrimitive) it.asString else it.toString() }
        val fieldErrors: String =
            rawJsonObject?.get("field_errors")?.toString() ?: ""

        // Example: with no message, an error of "" and field_errors {"a":"b"}, the blank error
        // falls through and the result is {"a":"b"} followed by one trailing space, which
        // trimIndent keeps.
        return defaultMessage ?: """
                ${if (fieldMessage.isNullOrBlank()) fieldErrors else fieldMessage} 
            """.trimIndent()
    }

    /**
     * Unlike getErrorMessage, this returns the field_errors element as JSON rather than as text,
     * or null if the key is absent.
     */
    fun getFieldErrors(): JsonElement? {
        if (!hasJsonErrorBody()) return null
        return rawJsonObject?.get("field_errors")
    }

    fun getTwoStepVerify(): Boolean {
        if (!hasJsonErrorBody()) return false
        // asJsonObject throws if codes is present but not a JSON object, so a body shaped that way
        // raises an exception here rather than yielding false, and the same holds for the other
        // codes lookups.
        return rawJsonObject
            ?.get("codes")
            ?.asJsonObject
            ?.get("non_field")
            ?.asString == "two_step_verify"
    }

    fun getCaptchaRequired(): Boolean {
        if (!hasJsonErrorBody()) return false
        return rawJsonObject
            ?.get("codes")
            ?.asJsonObject
            ?.get("non_field")
            ?.asString == "captcha_required"
    }

    /**
     * Returns null when extra or its captcha_id key is missing.
     */
    fun getCaptchaId(): String? {
        if (!hasJsonErrorBody()) return null
        return rawJsonObject
            ?.get("extra")
            ?.asJsonObject
            ?.get("captcha_id")
            ?.asString
    }

    /**
     * This is true for either wrong_credentials or user_not_found, so its result does not tell the
     * two apart.
     */
    fun getWrongCredentials(): Boolean {
        if (hasJsonErrorBody()) {
            if (rawJsonObject
                ?.get("codes")
                ?.asJsonObject
                ?.get("non_field")
                ?.asString == "wrong_credentials"
            ) {
                return true
            }
        }

        // This check has no body guard, but with rawJsonObject null the chain yields null, which
        // never equals the string, so the result is false.
        return rawJsonObject
            ?.get("codes")
            ?.asJsonObject
            ?.get("non_field")
            ?.asString == "user_not_found"
    }

    fun getAccountBlocked(): Boolean {
        if (!hasJsonErrorBody()) return false
        return rawJsonObject
            ?.get("codes")
            ?.asJsonObject
            ?.get("non_field")
            ?.asString == "banned"
    }

    fun getTwoStepWrongCode(): Boolean {
        if (hasJsonErrorBody()) {
            if (rawJsonObject
                ?.get("codes")
                ?.asJsonObject
                ?.get("non_field")
                ?.asString == "wrong_code"
            ) {
                return true
            }
        }

        // Also true when the top-level error is exactly Validation error, whatever codes holds.
        if (hasJsonErrorBody()) {
            if (rawJsonObject
                ?.get("error")
                ?.asString == "Validation error"
            ) {
                return true
            }
        }

        return false
    }

    fun getPinnedLimitReached(): Boolean {
        if (!hasJsonErrorBody()) return false
        return rawJsonObject
            ?.get("codes")
            ?.asJsonObject
            ?.get("non_field")
            ?.asString == "limit"
    }

    fun getPhoneNumberIsTheSame(): Boolean {
        if (!hasJsonErrorBody()) return false
        return rawJsonObject
            ?.get("codes")
            ?.asJsonObject
            ?.get("non_field")
            ?.asString == "phonenumber_old"
    }

    fun getPhoneNumberCodeLimit(): Boolean {
        if (!hasJsonErrorBody()) return false
        return rawJsonObject
            ?.get("codes")
            ?.asJsonObject
            ?.get("non_field")
            ?.asString == "code_limit_exceeded"
    }

    fun getEmailUsed(): Boolean {
        if (!hasJsonErrorBody()) return false
        return rawJsonObject
            ?.get("codes")
            ?.asJsonObject
            ?.get("non_field")
            ?.asString == "email_used"
    }

    /**
     * Reads the email key under codes rather than non_field, so it matches a per-field regex
     * failure.
     */
    fun getEmailNotValid(): Boolean {
        if (!hasJsonErrorBody()) return false
        return rawJsonObject
            ?.get("codes")
            ?.asJsonObject
            ?.get("email")
            ?.asString == "value_error.str.regex"
    }

    /**
     * True if cur_password failed its minimum-length check or if non_field reports
     * cur_password_invalid.
     */
    fun getCurrentPasswordIsWrong(): Boolean {
        if (hasJsonErrorBody()) {
            if (rawJsonObject
                ?.get("codes")
                ?.asJsonObject
                ?.get("cur_password")
                ?.asString == "value_error.any_str.min_length"
            ) return true
        }

        return rawJsonObject
            ?.get("codes")
            ?.asJsonObject
            ?.get("non_field")
            ?.asString == "cur_password_invalid"
    }

    fun getUniqueNameAlreadyChanged(): Boolean {
        if (!hasJsonErrorBody()) return false
        return rawJsonObject
            ?.get("codes")
            ?.asJsonObject
            ?.get("non_field")
            ?.asString == "unique_name_changed"
    }

    fun getUniqueNameAlreadyTaken(): Boolean {
        if (!hasJsonErrorBody()) return false
        return rawJsonObject
            ?.get("codes")
            ?.asJsonObject
            ?.get("non_field")
            ?.asString == "unique_name_used"
    }

    /**
     * Works like getEmailNotValid, but keyed on new_unique_name.
     */
    fun getUniqueNameInvalid(): Boolean {
        if (!hasJsonErrorBody()) return false
        return rawJsonObject
            ?.get("codes")
            ?.asJsonObject
            ?.get("new_unique_name")
            ?.asString == "value_error.str.regex"
    }

    companion object {
        /**
         * Name the codes and non_field keys; the methods above spell these keys as literals.
         */
        const val CODES_FIELD = "codes"
        const val NON_FIELD = "non_field"
    }
}
