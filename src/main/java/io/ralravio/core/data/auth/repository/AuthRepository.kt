/*
 * Wraps the authentication API in RxJava Singles and keeps local session state in step with it.
 * Sign-in flows post credentials, then chain authApi.authNext. getXSRFToken stores a real user id
 * and hands it to Crashlytics and Analytics. isSignedIn reads that id, and logout uses it to
 * choose between a server call and a purely local clearAuthData.
 */
package io.ralravio.core.data.auth.repository

import android.accounts.Account
import android.content.Context
import com.franmontiel.persistentcookiejar.PersistentCookieJar
import com.google.android.gms.auth.GoogleAuthUtil
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.ralravio.core.data.notification.NotificationController
import io.ralravio.core.data.settings.SettingsRepository
import io.ralravio.core.network.ApiResponse
import io.ralravio.core.network.auth.AuthApi
import io.ralravio.core.network.auth.model.AuthDto
import io.ralravio.core.network.auth.model.InitDto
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
import io.ralravio.core.network.error.ServerError
import io.ralravio.core.storage.AppDatabase
import io.ralravio.core.storage.CurrentUserHolder
import io.ralravio.core.utils.DeviceUtils
import io.reactivex.Single
import javax.inject.Inject

class AuthRepository @Inject constructor(
    private val authHolder: CurrentUserHolder,
    private val context: Context,
    private val persistentCookieJar: PersistentCookieJar,
    private val appDatabase: AppDatabase,
    private val notificationsController: NotificationController,
    private val settingsRepository: SettingsRepository,
    private val authApi: AuthApi,
) {

    /**
     * Signed in means a stored id above NO_USER_ID, so 0 and any negative id both count as signed
     * out.
     */
    fun isSignedIn(): Boolean {
        return authHolder.userId > NO_USER_ID
    }

    /**
     * The server answer decides the outcome: with auth, the id is stored and tagged in Crashlytics
     * and Analytics; without auth, the exception thrown inside doOnSuccess turns the Single into
     * an error carrying ServerError(401).
     */
    fun getXSRFToken(): Single<InitDto> = authApi.getXSRFToken()
        .doOnSuccess {
            if (it.hasAuth()) {
                // If hasAuth is true but userId is null, 0 is stored, so isSignedIn still returns
                // false and both reporting tools receive the id "0".
                authHolder.userId = it.userId ?: NO_USER_ID

                FirebaseCrashlytics.getInstance().setUserId(authHolder.userId.toString())
                FirebaseAnalytics.getInstance(context).setUserId(authHolder.userId.toString())
            } else {
                // A separate Throwable is recorded as a non-fatal report before the ServerError
                // reaches subscribers.
                val throwable = Throwable("getXSRFToken error 401")
                FirebaseCrashlytics.getInstance().recordException(throwable)
                throw ServerError(UNAUTHORIZED)
            }
        }

    fun signInEmail(email: String, password: String): Single<AuthDto> {
        // The third request field is the fixed value "android"; authNext runs only after this call
        // succeeds, and its AuthDto is the result.
        return authApi.signInEmail(SignInEmailRequest(email, password, "android"))
            .flatMap { authApi.authNext() }
    }

    fun signInGoogle(accessToken: String): Single<AuthDto> {
        return authApi.signInGoogle(SignInGoogleRequest(accessToken, DeviceUtils.id(context).orEmpty()))
            .flatMap { authApi.authNext() }
    }

    /**
     * Three requests run in order, each only if the one before succeeded; the caller gets the
     * InitDto from getXSRFToken, so a response without auth still ends in the 401 error.
     */
    fun submitTwoStep(code: String): Single<InitDto> {
        return authApi.submitTwoStepLogin(SubmitTwoStepRequest(code))
            .flatMap { authApi.authNext() }
            .flatMap { getXSRFToken() }
    }

    /**
     * When signed in, local data is cleared only after the server logout succeeds, so a failed
     * request leaves the session intact; otherwise the data is cleared at subscription without any
     * request.
     */
    fun logout(): Single<Any> {
        return if (isSignedIn()) {
            authApi.logout()
                .doOnSuccess {
                    clearAuthData()
                }
        } else {
            Single.fromCallable {
                clearAuthData()
            }
        }
    }

    fun drop2StepViaSmsInit(): Single<Any> {
        return authApi.drop2StepViaSmsInit()
    }

    fun drop2StepViaSmsSubmit(code: String): Single<Any> {
        return authApi.drop2StepViaSmsSubmit(Drop2StepViaSmsSubmitRequest(code))
    }

    fun getAccessToken(account: Account): Single<String> {
        // defer holds the blocking GoogleAuthUtil.getToken call until subscription, so it runs on
        // the subscriber's scheduler and any exception it throws reaches subscribers as an error.
        return Single.defer {
            val accessToken = GoogleAuthUtil.getToken(context, account, "oauth2:profile email")
            Single.just(accessToken)
        }
    }

    fun submitCaptcha(code: String): Single<Any> {
        return authApi.submitCaptcha(SubmitCaptchaRequest(code))
    }

    fun sendPasswordRecoveryEmail(email: String): Single<Any> {
        return authApi.sendPasswordRecoveryEmail(SendEmailPasswordRecoveryRequest(email))
    }

    fun validateRecoveryCode(code: String): Single<Any> {
        return authApi.validateRecoveryCode(ValidatePasswordRecoveryRequest(code))
    }

    fun submitNewPassword(password: String, code: String): Single<ApiResponse<Any>> {
        return authApi.changePassword(ChangePasswordRecoveryRequest(password, code))
    }

    fun quickRegistration(name: String, email: String): Single<AuthDto> {
        return authApi.quickRegistration(QuickRegistrationRequest(name, email))
            .flatMap { authApi.authNext() }
    }

    fun resendActivationEmail(email: String): Single<AuthDto> {
        return authApi.resendActivationEmail(ResendActivationRequest(email))
            .flatMap { authApi.authNext() }
    }

    /**
     * Resets the id first, so isSignedIn is false from here on, then clears cookies, every
     * database table, notifications and settings.
     */
    fun clearAuthData() {
        authHolder.userId = NO_USER_ID
        persistentCookieJar.clear()
        appDatabase.clearAllTables()
        notificationsController.removeAllNotifications()
        settingsRepository.clear()
    }

    companion object {
        const val NO_USER_ID = 0
        private const val UNAUTHORIZED = 401
    }
}
