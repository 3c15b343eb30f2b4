/*
 * Declares the Retrofit endpoints for authentication. They cover session init and refresh,
 * registration and activation, sign-in by password or Google, captcha and two-step checks,
 * password recovery, and logout. Each method returns an RxJava Single that emits one parsed body
 * or an error. Replies typed Any have no fixed model, so callers must inspect the raw result
 * themselves.
 */
package io.ralravio.core.network.auth

import io.ralravio.core.network.ApiResponse
import io.ralravio.core.network.auth.model.AuthDto
import io.ralravio.core.network.auth.model.InitDto
import io.ralravio.core.network.auth.model.SessionDto
import io.ralravio.core.network.entity.requests.ChangePasswordRecoveryRequest
import io.ralravio.core.network.entity.requests.Drop2StepViaSmsSubmitRequest
import io.ralravio.core.network.entity.requests.QuickRegistrationRequest
import io.ralravio.core.network.entity.requests.ResendActivationRequest
import io.ralravio.core.network.entity.requests.SendEmailPasswordRecoveryRequest
import io.ralravio.core.network.entity.requests.SignInEmailRequest
import io.ralravio.core.network.entity.requests.SignInGoogleRequest
import io.ralravio.core.network.entity.requests.SubmitCaptchaRequest
import io.ralravio.core.network.entity.requests.SubmitTwoStepRequest
import io.ralravio.core.network.entity.requests.ValidatePasswordRecoveryRequest
import io.ralravio.core.network.entity.response.GoogleSignInResponse
import io.ralravio.core.network.user.models.UserDto
import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface AuthApi {

    /**
     * The InitDto reply reports through hasAuth whether the server returned a user id.
     */
    @GET("auth/init")
    fun getXSRFToken(): Single<InitDto>

    @GET("auth/session/refresh")
    fun refreshSession(): Single<SessionDto>

    @POST("auth/enter")
    fun quickRegistration(
        @Body req: QuickRegistrationRequest
    ): Single<Any>

    @POST("user/activate")
    fun resendActivationEmail(
        @Body req: ResendActivationRequest
    ): Single<Any>

    /**
     * useCaptcha is sent as the use_captcha query parameter. It defaults to 1 when Kotlin callers
     * omit it.
     */
    @POST("auth/login/password")
    fun signInEmail(
        @Body signInEmailRequest: SignInEmailRequest,
        @Query("use_captcha") useCaptcha: Int = 1
    ): Single<Any>

    @POST("auth/mobile/google-oauth2")
    fun signInGoogle(@Body signInGoogleRequest: SignInGoogleRequest): Single<GoogleSignInResponse>

    /**
     * This overload shares the path of the POST above. It sends the token and platform as query
     * parameters instead of a body, and it parses the reply as a UserDto.
     */
    @GET("auth/mobile/google-oauth2")
    fun signInGoogle(
        @Query("access_token") token: String,
        @Query("platform") plaform: String
    ): Single<UserDto>

    @POST("auth/captcha")
    fun submitCaptcha(@Body request: SubmitCaptchaRequest): Single<Any>

    /**
     * Only this method and changePassword wrap their reply in ApiResponse. Every other method here
     * reads a bare body.
     */
    @POST("auth/totp")
    fun submitTwoStepLogin(@Body submitTwoStepRequest: SubmitTwoStepRequest): Single<ApiResponse<Any>>

    @GET("auth/totp/drop")
    fun drop2StepViaSmsInit(): Single<Any>

    /**
     * The GET and POST versions of drop2StepViaSmsInit/Submit share the path auth/totp/drop. Only
     * this POST carries a request body.
     */
    @POST("auth/totp/drop")
    fun drop2StepViaSmsSubmit(@Body req: Drop2StepViaSmsSubmitRequest): Single<Any>

    @GET("auth/next")
    fun authNext(): Single<AuthDto>

    @POST("auth/restore_password/recover")
    fun sendPasswordRecoveryEmail(@Body req: SendEmailPasswordRecoveryRequest): Single<Any>

    @POST("auth/restore_password/validate")
    fun validateRecoveryCode(@Body req: ValidatePasswordRecoveryRequest): Single<Any>

    @POST("auth/restore_password/change")
    fun changePassword(@Body req: ChangePasswordRecoveryRequest): Single<ApiResponse<Any>>

    @GET("auth/http401")
    fun get401(): Single<Any>

    @POST("auth/logout")
    fun logout(): Single<Any>

}
