/*
 * Keeps the current user id, an inactive-email string and a two-step flag in a private
 * SharedPreferences file named "io.ralravio", so they persist across restarts. Every setter writes
 * with commit(), which blocks until the write finishes; the lint suppression silences that
 * warning.
 */
package io.ralravio.data.user.model

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences

/**
 * Holder for current user
 */
@SuppressLint("ApplySharedPref")
class CurrentUserHolder(context: Context) {

    companion object {
        private const val CURRENT_USER_ID = "current_user_id"
        private const val KEY_EMAIL_INACTIVE = "email_inactive"
        private const val IS_TWO_STEP_ENABLED = "IS_TWO_STEP_ENABLED"
    }

    private val preferences: SharedPreferences = context.getSharedPreferences(
        "io.ralravio",
        Context.MODE_PRIVATE
    )

    /**
     * Returns 0 when no id has been stored.
     */
    fun getUserId(): Int =
        preferences.getInt(CURRENT_USER_ID, 0)

    fun setUserId(userId: Int) {
        preferences.edit().putInt(CURRENT_USER_ID, userId).commit()
    }

    /**
     * Returns "" when the key is missing or its stored value is null.
     */
    fun getEmailInactive(): String =
        preferences.getString(KEY_EMAIL_INACTIVE, "") ?: ""

    fun setEmailInactive(value: String) {
        preferences.edit().putString(KEY_EMAIL_INACTIVE, value).commit()
    }


    /**
     * Returns false until a value has been set.
     */
    fun isTwoStepEnabled(): Boolean =
        preferences.getBoolean(IS_TWO_STEP_ENABLED, false)

    fun setTwoStepEnabled(value: Boolean) {
        preferences.edit().putBoolean(IS_TWO_STEP_ENABLED, value).commit()
    }
}
