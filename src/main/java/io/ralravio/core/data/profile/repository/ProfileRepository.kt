/*
 * Exposes ProfileApi operations for the current user as RxJava Singles and builds request objects
 * from plain arguments. Most methods return the API Single unchanged. getProfileSettings and
 * getUserSettings map their DTOs to domain types through the injected mappers. setDndStatus also
 * calls PresenceRepository when do-not-disturb is cleared.
 */
package io.ralravio.core.data.profile.repository

import io.ralravio.core.data.presence.PresenceRepository
import io.ralravio.core.data.profile.UserSettings
import io.ralravio.core.data.profile.mapper.ProfileMapper
import io.ralravio.core.data.profile.mapper.UserSettingsMapper
import io.ralravio.core.extension.toInt
import io.ralravio.core.model.profile.Profile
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
import io.ralravio.core.network.entity.response.Enable2StepResponse
import io.ralravio.core.network.profile.ProfileApi
import io.ralravio.core.network.user.models.DndStatusDto
import io.ralravio.core.network.user.models.UserSettingsDto
import io.ralravio.core.network.user.models.UserSettingsWrapperDto
import io.reactivex.Single
import javax.inject.Inject

class ProfileRepository @Inject constructor(
    private val presenceRepository: PresenceRepository,
    private val profileApi: ProfileApi,
    private val userSettingsMapper: UserSettingsMapper,
    private val profileMapper: ProfileMapper,
) {

    /**
     * The mapper runs only on a successful response, and API errors pass through unchanged.
     */
    fun getProfileSettings(): Single<Profile> {
        return profileApi
            .getCurrentUser()
            .map(profileMapper::map)
    }

    fun changePhoneNumber(number: String): Single<Any> {
        return profileApi.changePhoneNumber(ChangePhoneNumberRequest(number))
    }

    /**
     * Takes only the code and sends no number, so the request does not carry the number given to
     * changePhoneNumber.
     */
    fun confirmPhoneNumber(code: String): Single<Any> {
        return profileApi.confirmPhoneNumber(ConfirmPhoneNumberRequest(code))
    }

    fun enable2Step(): Single<Enable2StepResponse> {
        return profileApi.enable2Step()
    }

    fun confirm2StepEnable(code: String): Single<ApiResponse<Any?>> {
        return profileApi.confirm2StepEnable(Confirm2StepEnableRequest(code))
    }

    fun confirm2StepDisable(code: String): Single<ApiResponse<Any?>> {
        return profileApi.confirm2StepDisable(Confirm2StepDisableRequest(code))
    }

    fun setDndStatus(
        minutes: Int,
    ): Single<Unit> {
        return profileApi
            .setDndStatus(EnableDndStatusRequest(minutes))
            .map {
                // A value of 0 sends a heartbeat, and the map step runs only after the API call
                // succeeds. For example, setDndStatus(0) posts 0, sends a heartbeat and then emits
                // Unit, while setDndStatus(30) only posts 30. An exception thrown by sendHeartBeat
                // fails the returned Single.
                if (minutes == 0) {
                    presenceRepository.sendHeartBeat()
                }
                Unit
            }
    }

    fun getDndStatus(): Single<DndStatusDto> {
        return profileApi.getDndStatus()
    }

    fun setCustomStatus(status: String): Single<ApiResponse<Any?>> {
        return profileApi.setCustomStatus(SetCustomStatusRequest(status))
    }

    fun removeCustomStatus(): Single<ApiResponse<Any?>> {
        return profileApi.removeCustomStatus()
    }

    fun deleteProfileRequestCode(
        andPosts: Boolean,
        andUploads: Boolean,
        andActivity: Boolean
    ): Single<Any> {
        // Each flag goes through the toInt extension and is passed by position in the order posts,
        // uploads, activity, so reordering these arguments changes what is sent.
        return profileApi.deleteProfileRequestCode(
            DeleteProfileRequest(
                andPosts.toInt(),
                andUploads.toInt(),
                andActivity.toInt()
            )
        )
    }

    fun submitCodeAndDeleteProfile(key: String): Single<Any> {
        return profileApi.submitCodeAndDeleteProfile(SubmitCodeAndDeleteProfileRequest(key))
    }

    /**
     * currentPassword defaults to null and comes before required parameters. A caller who leaves
     * it out must therefore name newPassword and dropSessions.
     */
    fun changePassword(
        currentPassword: String? = null,
        newPassword: String,
        dropSessions: Boolean,
    ): Single<Any> {
        return profileApi.changePassword(
            ChangePasswordRequest(
                currentPassword = currentPassword,
                newPassword = newPassword,
                dropSessions = dropSessions
            )
        )
    }

    fun changeUniquename(uniquename: String): Single<Any> {
        return profileApi.changeUniquename(
            ChangeUniquenameRequest(uniqueName = uniquename)
        )
    }

    fun changeUsername(username: String): Single<Any> {
        return profileApi.changeUsername(
            ChangeUsernameRequest(username = username)
        )
    }

    fun getUserSettings(): Single<UserSettings> {
        return profileApi
            .getUserSettings()
            .map {
                // The API returns a wrapper, and only its settings field reaches the mapper, so
                // other wrapper content is dropped.
                userSettingsMapper.map(it.settings)
            }
    }

    fun changeUserSettings(userSettingsDto: UserSettingsDto): Single<Any> {
        // Takes a DTO rather than the domain UserSettings, so callers build the UserSettingsDto
        // themselves. It is wrapped in the same wrapper type that getUserSettings unwraps.
        return profileApi.postUserSettings(UserSettingsWrapperDto(userSettingsDto))
    }

    fun blockUser(userId: Int): Single<Any> = profileApi.blockUser(userId)
}
