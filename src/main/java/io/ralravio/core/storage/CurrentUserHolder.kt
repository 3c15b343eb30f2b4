/*
 * Persists the signed-in user's id, an inactive-email string and a two-step flag in private
 * SharedPreferences named after the app package, so these values survive restarts.
 */
package io.ralravio.core.storage

import android.content.Context
import android.content.SharedPreferences

class CurrentUserHolder(context: Context) {
    /**
     * lazy defers opening the preferences file until a property is first read or written.
     */
    private val preferences by lazy { context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE) }

    /**
     * Reads 0 when no id has been stored, since NO_USER_ID marks the absence of a user.
     */
    var userId: Int
        get() = preferences.getInt(CURRENT_USER_ID, NO_USER_ID)

        set(value) {
            // commit writes synchronously, blocking the calling thread until the value is on disk.
            preferences.edit().putInt(CURRENT_USER_ID, value).commit()
        }

    var emailInactive: String
        get() = preferences.getString(KEY_EMAIL_INACTIVE, "") ?: ""
        set(value) {
            preferences.edit().putString(KEY_EMAIL_INACTIVE, value).commit()
        }

    var isTwoStepEnabled : Boolean
        get() = preferences.getBoolean(IS_TWO_STEP_ENABLED, false)
        set(value) {
            preferences.edit().putBoolean(IS_TWO_STEP_ENABLED, value).commit()
        }
    companion object {
        private const val CURRENT_USER_ID = "current_user_id"
        private const val IS_TWO_STEP_ENABLED = "IS_TWO_STEP_ENABLED"
        private const val KEY_EMAIL_INACTIVE = "email_inactive"
        private const val NO_USER_ID: Int = 0
    }
}
