/*
 * Declares the password-change call; the current password defaults to null.
 */
package io.ralravio.ui.profile.changepassword

import io.reactivex.Single

interface ChangePasswordInteractor {
    fun changePassword(
        currentPassword: String? = null,
        newPassword: String,
        dropSessions: Boolean
    ): Single<Any>
}
