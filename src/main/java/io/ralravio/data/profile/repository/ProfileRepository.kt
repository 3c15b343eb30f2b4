/*
 * Turns plain arguments from callers into the request bodies ProfileApi expects and hands back the
 * API's Singles. Only do-not-disturb adds a step after the response, which may send a presence
 * heartbeat. Deletion converts its three booleans before sending them. Paired calls, such as phone
 * change then confirm or delete request then submit, are separate requests; this class keeps no
 * state that links them.
 */
package io.ralravio.data.profile.repository

import io.ralravio.core.extension.toInt
import io.ralravio.core.network.ApiResponse
import io.ralravio.core.network.entity.requests.ChangePasswordRequest
import io.ralravio.core.network.entity.requests.ChangePhoneNumberRequest
import io.ralravio.core.network.entity.requests.ChangeUniquenameRequest
import io.ralravio.core.network.entity.requests.ChangeUsernameRequest
import io.ralravio.core.network.entity.requests.Confirm2StepDisableRequest
import io.ralravio.core.network.entity.requests.Confirm2StepEnableRequest
import io.ralravio.core.network.entity.requests.ConfirmPhoneNumberRequest
import io.ralravio.core.network.entity.requests.DeleteProfileRequest
import io.ralravio.core.network.entity.requests.EnableDndStatusRequest
import io.ralravio.core.network.entity.requests.SetCustomStatusRequest
import io.ralravio.core.network.entity.requests.SubmitCodeAndDeleteProfileRequest
import io.ralravio.data.presence.PresenceRepository
import io.ralravio.data.profile.ProfileApi
import io.reactivex.Single

import javax.inject.Inject

class ProfileRepository @Inject constructor(
    private val presenceRepository: PresenceRepository,
    private val profileApi: ProfileApi
) {

    /**
     * This returns the Retrofit Single directly, with no caching, so each subscription makes a new
     * request.
     */
    fun getProfileSettings() = profileApi.getCurrentUser()

    fun changePhoneNumber(number: String) = profileApi.changePhoneNumber(
        ChangePhoneNumberRequest(
            number
        )
    )

    fun confirmPhoneNumber(code: String) = profileApi.confirmPhoneNumber(
        ConfirmPhoneNumberRequest(
            code
        )
    )

    fun enable2Step() = profileApi.enable2Step()

    fun confirm2StepEnable(code: String) = profileApi.confirm2StepEnable(
        Confirm2StepEnableRequest(
            code
        )
    )

    fun confirm2StepDisable(code: String) = profileApi.confirm2StepDisable(
        Confirm2StepDisableRequest(
            code
        )
    )

    /**
     * The map runs only after a successful response and turns it into Unit. A failed call errors
     * the Single, and no heartbeat is sent.
     */
    fun setDnsStatus(minutes: Int): Single<Unit> {
        return profileApi
            .setDnsStatus(
                EnableDndStatusRequest(
                    minutes
                )
            )
            .map {
                // Zero minutes sends a presence heartbeat once the server accepts. For example,
                // setDnsStatus(30) only posts, while setDnsStatus(0) posts and then calls
                // sendHeartBeat().
                if (minutes == 0) {
                    presenceRepository.sendHeartBeat()
                }
            }
    }

    /**
     * This passes the API response through, so callers see the ApiResponse wrapper itself.
     */
    fun setCustomStatus(status: String): Single<ApiResponse<Any>> = profileApi
        .setCustomStatus(SetCustomStatusRequest(status))

    fun removeCustomStatus(): Single<ApiResponse<Any>> = profileApi
        .removeCustomStatus()

    /**
     * The toInt extension converts each flag, since the request takes three ints in the order
     * posts, uploads, activity.
     */
    fun deleteProfileRequestCode(
        andPosts: Boolean,
        andUploads: Boolean,
        andActivity: Boolean
    ) = profileApi.deleteProfileRequestCode(
        DeleteProfileRequest(
            andPosts.toInt(),
            andUploads.toInt(),
            andActivity.toInt()
        )
    )

    /**
     * The key is sent alone in its own body type on the same path as the code request above.
     */
    fun submitCodeAndDeleteProfile(
        key: String
    ) = profileApi.submitCodeAndDeleteProfile(
        SubmitCodeAndDeleteProfileRequest(
            key
        )
    )

    /**
     * currentPassword defaults to null and comes first, so callers that omit it must name the
     * other arguments.
     */
    fun changePassword(
        currentPassword: String? = null,
        newPassword: String,
        dropSessions: Boolean
    ) = profileApi.changePassword(
        ChangePasswordRequest(
            currentPassword,
            newPassword,
            dropSessions
        )
    )

    /**
     * Both name changes wrap one string in their own request type and post it to separate paths.
     */
    fun changeUniquename(
        uniquename: String
    ) = profileApi.changeUniquename(
        ChangeUniquenameRequest(
            uniquename
        )
    )

    fun changeUsername(
        username: String
    ) = profileApi.changeUsername(
        ChangeUsernameRequest(
            username
        )
    )
}
