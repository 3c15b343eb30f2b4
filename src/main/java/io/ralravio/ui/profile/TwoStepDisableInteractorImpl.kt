/*
 * Passes each two-step disable call straight to a repository: the SMS start goes to the auth
 * repository and the code confirmation goes to the profile repository.
 */
package io.ralravio.ui.profile

import io.ralravio.core.data.auth.repository.AuthRepository
import io.ralravio.core.data.profile.repository.ProfileRepository
import io.ralravio.core.network.ApiResponse
import io.reactivex.Single
import javax.inject.Inject

/**
 * Adds no threading, caching or mapping of its own, so callers choose the schedulers.
 */
class TwoStepDisableInteractorImpl @Inject constructor(
    private val authRepository: AuthRepository,
    private val profileRepository: ProfileRepository
) : TwoStepDisableInteractor {
    override fun drop2StepViaSmsInit(): Single<Any> {
        return authRepository.drop2StepViaSmsInit()
    }

    override fun confirm2StepDisable(code: String): Single<ApiResponse<Any?>> {
        return profileRepository.confirm2StepDisable(code)
    }
}
