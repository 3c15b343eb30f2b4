/*
 * Declares the Retrofit endpoints for the current user's account: profile, name changes,
 * deactivation, password, do-not-disturb and custom status, phone number, settings, two-step auth
 * and blocking. Each call returns an RxJava Single, so the request is sent only when something
 * subscribes, and it then emits one parsed body or an error. Several paths are shared between
 * methods that differ only by HTTP verb or by request body.
 */
package io.ralravio.core.network.profile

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
import io.ralravio.core.network.profile.model.ProfileDto
import io.ralravio.core.network.user.models.DndStatusDto
import io.ralravio.core.network.user.models.UserSettingsWrapperDto
import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface ProfileApi {

    @GET("user/me")
    fun getCurrentUser(): Single<ProfileDto>

    @POST("user/name")
    fun changeUsername(@Body request: ChangeUsernameRequest): Single<Any>

    @POST("user/unique_name")
    fun changeUniquename(@Body request: ChangeUniquenameRequest): Single<Any>

    /**
     * Shares the user/deactivate path with submitCodeAndDeleteProfile, so the server can tell the
     * two apart only by the JSON body that each request type serializes.
     */
    @POST("user/deactivate")
    fun deleteProfileRequestCode(@Body request: DeleteProfileRequest): Single<Any>

    @POST("user/deactivate")
    fun submitCodeAndDeleteProfile(@Body request: SubmitCodeAndDeleteProfileRequest): Single<Any>

    @POST("auth/change_password")
    fun changePassword(@Body request: ChangePasswordRequest): Single<Any>

    /**
     * Reads the same msg/mentions/dnd resource that setDndStatus writes with POST.
     */
    @GET("msg/mentions/dnd")
    fun getDndStatus(): Single<DndStatusDto>

    @POST("msg/mentions/dnd")
    fun setDndStatus(@Body request: EnableDndStatusRequest): Single<ApiResponse<Any?>>

    @POST("user/status/extra")
    fun setCustomStatus(@Body request: SetCustomStatusRequest): Single<ApiResponse<Any?>>

    @DELETE("user/status/extra")
    fun removeCustomStatus(): Single<ApiResponse<Any?>>

    @POST("user/phonenumber/request")
    fun changePhoneNumber(@Body request: ChangePhoneNumberRequest): Single<Any>

    @POST("user/phonenumber")
    fun confirmPhoneNumber(@Body request: ConfirmPhoneNumberRequest): Single<Any>

    /**
     * Returns the wrapper type that postUserSettings accepts, so fetched settings can be changed
     * and posted back as one object.
     */
    @GET("user/settings")
    fun getUserSettings(): Single<UserSettingsWrapperDto>

    @POST("user/settings")
    fun postUserSettings(@Body request: UserSettingsWrapperDto): Single<Any>

    /**
     * A GET on auth/totp/enable fetches the Enable2StepResponse, while confirm2StepEnable sends
     * its request body to the same path with POST.
     */
    @GET("auth/totp/enable")
    fun enable2Step(): Single<Enable2StepResponse>

    @POST("auth/totp/enable")
    fun confirm2StepEnable(@Body request: Confirm2StepEnableRequest): Single<ApiResponse<Any?>>

    @POST("auth/totp/disable")
    fun confirm2StepDisable(@Body request: Confirm2StepDisableRequest): Single<ApiResponse<Any?>>

    /**
     * The leading slash makes Retrofit resolve this path from the host root, dropping any path
     * segment of the base URL, and userId is substituted into the URL.
     */
    @PUT("/user/roster/{userId}/block")
    fun blockUser(@Path("userId") userId: Int): Single<Any>
}
