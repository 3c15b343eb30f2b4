/*
 * Declares the Retrofit endpoints for the signed-in user's profile: fetching the user, phone
 * change, TOTP two-step setup, do-not-disturb, custom status, deactivation, password change and
 * name changes. Each call returns an RxJava Single, so no request is sent until something
 * subscribes. Several endpoints pair a first call with a follow-up that carries a code or key,
 * either on a separate path or on the same path.
 */
package io.ralravio.data.profile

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
import io.ralravio.data.user.model.RalravioUserMe
import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST

interface ProfileApi {

    @GET("user/me")
    fun getCurrentUser(): Single<RalravioUserMe>

    /**
     * Calls typed Single<Any> map the body to no model, so callers get little more than success or
     * an error from them.
     */
    @POST("user/phonenumber/request")
    fun changePhoneNumber(@Body request: ChangePhoneNumberRequest): Single<Any>

    @POST("user/phonenumber")
    fun confirmPhoneNumber(@Body request: ConfirmPhoneNumberRequest): Single<Any>

    /**
     * This GET shares its path with the POST below; the GET returns an Enable2StepResponse, while
     * the POST sends a code in its body.
     */
    @GET("auth/totp/enable")
    fun enable2Step(): Single<Enable2StepResponse>

    @POST("auth/totp/enable")
    fun confirm2StepEnable(
        @Body request: Confirm2StepEnableRequest
    ): Single<ApiResponse<Any>>

    @POST("auth/totp/disable")
    fun confirm2StepDisable(@Body request: Confirm2StepDisableRequest): Single<ApiResponse<Any>>

    /**
     * The body carries the minute count that ProfileRepository.setDnsStatus passes in.
     */
    @POST("msg/mentions/dnd")
    fun setDnsStatus(@Body request: EnableDndStatusRequest): Single<ApiResponse<Any>>

    @POST("user/status/extra")
    fun setCustomStatus(@Body request: SetCustomStatusRequest): Single<ApiResponse<Any>>

    /**
     * This uses the same path as setCustomStatus; only the HTTP method decides whether the status
     * is set or removed.
     */
    @DELETE("user/status/extra")
    fun removeCustomStatus(): Single<ApiResponse<Any>>

    /**
     * Both deactivation calls post to this same path, and only the body type differs (three flags
     * versus a key). So the server must tell the two steps apart by body alone.
     */
    @POST("user/deactivate")
    fun deleteProfileRequestCode(
        @Body request: DeleteProfileRequest
    ): Single<Any>

    @POST("user/deactivate")
    fun submitCodeAndDeleteProfile(
        @Body request: SubmitCodeAndDeleteProfileRequest
    ): Single<Any>

    @POST("auth/change_password")
    fun changePassword(
        @Body request: ChangePasswordRequest
    ): Single<Any>

    @POST("user/unique_name")
    fun changeUniquename(
        @Body request: ChangeUniquenameRequest
    ): Single<Any>

    @POST("user/name")
    fun changeUsername(
        @Body request: ChangeUsernameRequest
    ): Single<Any>
}
