/*
 * Implements the password change by handing all three arguments unchanged to ProfileRepository and
 * returning its Single as is, leaving threading and error handling to the presenter.
 */
package io.ralravio.ui.profile.changepassword

import io.ralravio.core.data.profile.repository.ProfileRepository
import io.reactivex.Single

import javax.inject.Inject

class ChangePasswordInteractorImpl @Inject constructor(
    private val profileRepository: ProfileRepository
) : ChangePasswordInteractor {

    override fun changePassword(
        currentPassword: String?,
        newPassword: String,
        dropSessions: Boolean
    ): Single<Any> {
        return profileRepository.changePassword(currentPassword, newPassword, dropSessions)
    }
}
