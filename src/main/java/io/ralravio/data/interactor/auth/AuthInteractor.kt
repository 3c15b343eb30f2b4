/*
 * Gives the rest of the app one entry point for authentication: most methods pass straight through
 * to AuthRepository, and this class adds local cleanup. clearAuthData drops repository credentials
 * and cookies; clearAppData builds on it by also emptying the database, notifications and user
 * storage. logout chooses between a server logout followed by that cleanup and the cleanup alone,
 * depending on the current sign-in state.
 */
package io.ralravio.data.interactor.auth

import android.accounts.Account
import com.franmontiel.persistentcookiejar.PersistentCookieJar
import io.ralravio.core.network.ApiResponse
import io.ralravio.core.schedulers.SchedulersProvider
import io.ralravio.core.storage.AppDatabase
import io.ralravio.data.auth.repository.AuthRepository
import io.ralravio.data.notification.AndroidNativeNotificationController
import io.ralravio.data.userstorage.UserStorage
import io.reactivex.Single
import javax.inject.Inject
import u9.AuthResponse
import u9.XsrfTokenResponse

class AuthInteractor @Inject constructor(
    private val authRepository: AuthRepository,
    private val persistentCookieJar: PersistentCookieJar,
    private val appDatabase: AppDatabase,
    private val notificationsController: AndroidNativeNotificationController,
    private val schedulers: SchedulersProvider,
    private val userStorageRepository: UserStorage,
) {
    fun init(): Single<XsrfTokenResponse> =
        authRepository.getXSRFToken()

    fun quickRegistration(name: String, email: String): Single<AuthResponse> =
        authRepository.quickRegistration(name, email)

    fun emailSignIn(email: String, password: String): Single<AuthResponse> =
        authRepository.signInEmail(email, password)

    fun googleSignIn(code: String): Single<AuthResponse> =
        authRepository.signInGoogle(code)

    fun isSignedIn() = authRepository.isSignedIn()

    fun resendActivationEmail(email: String): Single<AuthResponse> =
        authRepository.resendActivationEmail(email)

    fun sendPasswordRecoveryEmail(email: String): Single<Any> =
        authRepository.sendPasswordRecoveryEmail(email)

    fun submitCaptcha(captcha: String): Single<Any> = authRepository.submitCaptcha(captcha)
    fun submitTwoStep(code: String): Single<XsrfTokenResponse> = authRepository.submitTwoStep(code)
    fun submitNewPassword(password: String, code: String): Single<ApiResponse<Any>> =
        authRepository.submitNewPassword(password, code)

    fun validateRecoveryCode(code: String) = authRepository.validateRecoveryCode(code)

    /**
     * Cookies are cleared too, so no stored cookies remain alongside the cleared credentials.
     */
    fun clearAuthData() {
        authRepository.clearAuthData()
        persistentCookieJar.clear()
    }

    /**
     * Order: credentials and cookies first, then all tables, notifications and user storage.
     */
    private fun clearAppData() {
        clearAuthData()
        appDatabase.clearAllTables()
        notificationsController.removeAllNotifications()
        userStorageRepository.clear()
    }

    fun logout(): Single<out Any> =
        if (isSignedIn()) {
            // Local data is wiped only after the server call succeeds; on error the Single fails
            // and nothing local is cleared.
            authRepository.logout()
                .subscribeOn(schedulers.io())
                .doOnSuccess { clearAppData() }
        } else{
            // Not signed in: clearing waits until subscription and runs on the subscribing thread,
            // since no scheduler is set here.
            Single.fromCallable { clearAppData() }
        }

    fun getAccessToken(account: Account): Single<String> = authRepository.getAccessToken(account)

    fun drop2StepViaSmsInit() = authRepository.drop2StepViaSmsInit()

    fun drop2StepViaSmsSubmit(code: String) = authRepository.drop2StepViaSmsSubmit(code)
}
