/*
 * Wraps the app's authentication calls as RxJava Singles, using the user id in CurrentUserHolder
 * as the only signed-in flag. The sign-in, registration and two-step flows each send their request
 * and then call authNext. The two-step flow also fetches the XSRF token, which stores the user id
 * and tags crash and analytics reports with it. Logout wipes cookies, database tables,
 * notifications, tags and settings through clearAuthData.
 */
package io.ralravio.data.auth.repository

import android.accounts.Account
import android.content.Context
import com.franmontiel.persistentcookiejar.PersistentCookieJar
import com.google.android.gms.auth.GoogleAuthUtil
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.ralravio.core.network.ApiResponse
import io.ralravio.core.network.RalravioApi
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
import io.ralravio.core.network.entity.response.AuthResponse
import io.ralravio.core.network.entity.response.InitResponse
import io.ralravio.core.network.error.ServerError
import io.ralravio.core.storage.AppDatabase
import io.ralravio.data.auth.api.AuthApi
import io.ralravio.data.notification.AndroidNativeNotificationController
import io.ralravio.data.settings.SettingsRepository
import io.ralravio.data.user.model.CurrentUserHolder
import io.ralravio.data.userstorage.TagsRepository
import io.ralravio.utils.DeviceUtils
import io.reactivex.Single
import javax.inject.Inject

class AuthRepository @Inject constructor(
    private val authHolder: CurrentUserHolder,
    private val apiService: RalravioApi,
    private val context: Context,
    private val persistentCookieJar: PersistentCookieJar,
    private val appDatabase: AppDatabase,
    private val notificationsController: AndroidNativeNotificationController,
    private val tagsRepository: TagsRepository,
    private val settingsRepository: SettingsRepository,
    private val authApi: AuthApi,
) {

    /**
     * Any id above 0 counts as signed in. Both 0 and negative ids count as signed out.
     */
    fun isSignedIn(): Boolean {
        return authHolder.userId > NO_USER_ID
    }

    /**
     * The checks run only when the request succeeds. Throwing inside doOnSuccess turns that
     * success into an error for subscribers.
     */
    fun getXSRFToken(): Single<InitResponse> {
        return apiService.getXSRFToken()
            .doOnSuccess {
                // A reply without auth is recorded in Crashlytics and fails with ServerError(401),
                // leaving the stored user id unchanged.
                if (!it.hasAuth()) {
                    FirebaseCrashlytics.getInstance()
                        .recordException(Throwable("getXSRFToken error 401"))
                    throw ServerError(UNAUTHORIZED)
                }
                // A null userId is stored as 0, so isSignedIn then returns false. For example,
                // userId 42 is stored as 42 and sent as "42" to Crashlytics and Analytics.
                authHolder.userId = it.userId ?: 0
                FirebaseCrashlytics.getInstance().setUserId(authHolder.userId.toString())
                FirebaseAnalytics.getInstance(context).setUserId(authHolder.userId.toString())
            }
    }

    /**
     * authNext is called only after the sign-in request succeeds, and the first reply is
     * discarded. A sign-in error skips authNext.
     */
    fun signInEmail(email: String, password: String): Single<AuthResponse> {
        return apiService.signInEmail(SignInEmailRequest(email, password,"android"))
            .flatMap {
                apiService.authNext()
            }
    }

    fun signInGoogle(accessToken: String): Single<AuthResponse> {
        return apiService.signInGoogle(SignInGoogleRequest(accessToken, DeviceUtils.id(context)))
            .flatMap { apiService.authNext() }
    }

    /**
     * Runs three requests in sequence: code submission, authNext, then getXSRFToken. The token
     * step also updates the stored user id.
     */
    fun submitTwoStep(code: String): Single<InitResponse> {
        return apiService.submitTwoStepLogin(SubmitTwoStepRequest(code)).flatMap {
            apiService.authNext()
        }.flatMap {
            getXSRFToken()
        }
    }

    /**
     * When signed in, local data is cleared only after the server logout succeeds. If the server
     * logout fails, the local data stays.
     */
    fun logout(): Single<Any> {
        return if (isSignedIn()) {
            apiService.logout().doOnSuccess {
                clearAuthData()
            }
        } else {
            // When signed out, clearing runs on each subscription, not when logout is called.
            Single.fromCallable {
                clearAuthData()
            }
        }
    }

    fun drop2StepViaSmsInit(): Single<Any> = apiService.drop2StepViaSmsInit()

    fun drop2StepViaSmsSubmit(code: String): Single<Any> {
        return apiService.drop2StepViaSmsSubmit(Drop2StepViaSmsSubmitRequest(code))
    }

    fun getAccessToken(account: Account): Single<String> {
        // defer delays the blocking getToken call until subscription, and an exception from it
        // reaches subscribers as an error.
        return Single.defer {
            Single.just(
                GoogleAuthUtil.getToken(
                    context,
                    account,
                    "oauth2:profile email"
                )
            )
        }
    }

    fun submitCaptcha(code: String): Single<Any> {
        return apiService.submitCaptcha(SubmitCaptchaRequest(code))
    }

    fun sendPasswordRecoveryEmail(email: String): Single<Any> {
        return apiService.sendPasswordRecoveryEmail(SendEmailPasswordRecoveryRequest(email))
    }

    fun validateRecoveryCode(code: String): Single<Any> {
        return apiService.validateRecoveryCode(ValidatePasswordRecoveryRequest(code))
    }

    /**
     * Unlike the other calls, this one returns the reply wrapped in ApiResponse.
     */
    fun submitNewPassword(password: String, code: String): Single<ApiResponse<Any>> {
        return apiService.changePassword(
            ChangePasswordRecoveryRequest(
                password,
                code
            )
        )
    }

    fun quickRegistration(name: String, email: String): Single<AuthResponse> {
        return apiService.quickRegistration(
            QuickRegistrationRequest(
                name,
                email
            )
        )
            .flatMap { apiService.authNext() }
    }

    fun resendActivationEmail(email: String): Single<AuthResponse> {
        return apiService.resendActivationEmail(ResendActivationRequest(email))
            .flatMap { apiService.authNext() }
    }

    /**
     * Each step runs synchronously on the caller's thread, in the order written.
     */
    fun clearAuthData() {
        // The user id is reset first, so isSignedIn is already false if a later step throws.
        authHolder.userId = NO_USER_ID
        persistentCookieJar.clear()
        appDatabase.clearAllTables()
        notificationsController.removeAllNotifications()
        tagsRepository.clear()
        settingsRepository.clear()
    }

    companion object {
        /**
         * The signed-out sentinel. getXSRFToken's fallback of 0 for a null id equals this value.
         */
        const val NO_USER_ID = 0
        private const val UNAUTHORIZED = 401
    }
}
