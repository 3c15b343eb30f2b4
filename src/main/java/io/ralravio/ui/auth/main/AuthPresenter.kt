/*
 * Drives the auth entry screen: it checks an existing session on first attach, watches for captcha
 * requests and turns taps into navigation. Google sign-in has two steps: getAccessToken turns an
 * Account into a token, then signInGoogleAccount exchanges that token for an AuthDto. Each Rx
 * chain works on the io scheduler, delivers on the ui scheduler and is passed to connect. Errors
 * become messages through ErrorHandler, except a 401 from the session check and a two-step case
 * from Google sign-in.
 */
package io.ralravio.ui.auth.main

import android.accounts.Account

import com.google.firebase.crashlytics.FirebaseCrashlytics

import io.ralravio.R
import io.ralravio.core.network.auth.model.AuthDto
import io.ralravio.core.network.auth.model.InitDto
import io.ralravio.core.network.error.ApiErrorDto
import io.ralravio.core.network.error.ServerError
import io.ralravio.core.presentation.flow.FlowRouter
import io.ralravio.core.presentation.mvp.BasePresenter
import io.ralravio.core.schedulers.SchedulersProvider
import io.ralravio.core.system.message.SystemMessageNotifier
import io.ralravio.core.system.navigation.CaptchaRequestNotifier
import io.ralravio.core.system.resources.ResourceManager
import io.ralravio.navigation.Screens
import io.ralravio.ui.global.ErrorHandler

import javax.inject.Inject

import timber.log.Timber

class AuthPresenter @Inject constructor(
    private val interactor: AuthInteractor,
    private val errorHandler: ErrorHandler,
    private val router: FlowRouter,
    private val messageNotifier: SystemMessageNotifier,
    private val captchaRequestNotifier: CaptchaRequestNotifier,
    private val schedulers: SchedulersProvider,
    private val resourceManager: ResourceManager
) : BasePresenter<AuthView>() {

    companion object {
        /**
         * A ServerError with this code means checkAuth should stay silent.
         */
        const val UNAUTHORIZED_CODE = 401
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        checkAuth()
        observeCaptchaRequest()
    }

    fun checkAuth() {
        // doOnError comes before observeOn, so stored auth data is cleared on the io thread for
        // every failure, a 401 included.
        connect(interactor.init()
            .subscribeOn(schedulers.io())
            .doOnError { interactor.clearAuthData() }
            .observeOn(schedulers.ui())
            .subscribe(
                { dto: InitDto ->
                    dto.userId?.let {
                        // A null userId leaves the user on this screen.
                        router.newRootFlow(Screens.mainFlowScreen)
                    }
                }, { e ->
                    // если не авторизован, то ничего не делаем
                    if (e is ServerError && e.code == UNAUTHORIZED_CODE) return@subscribe
                    errorHandler.proceed(e) { messageNotifier.send(it) }
                }))
    }


    fun onGoogleSignInClick() {
        viewState.showGoogleSignInDialog()
    }

    fun onSignInClick() {
        router.navigateTo(Screens.authEmailScreen)
    }

    fun onSignUpClick() {
        router.navigateTo(Screens.registrationScreen)
    }

    /**
     * A null token does nothing; a two-step error navigates in doOnError and is then only logged.
     */
    fun signInGoogleAccount(token: String?) {
        token?.let {
            connect(interactor.googleSignIn(it)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .doOnError { e ->
                    if (e is ApiErrorDto && e.twoStepVerify) {
                        // This navigation runs on the UI thread. The error still reaches the
                        // subscribe handler afterwards, which logs it without showing a message.
                        router.navigateTo(Screens.twoStepLoginScreen)
                    }
                }
                .subscribe({ authDto: AuthDto ->
                    Timber.d(authDto.toString())
                    router.newRootScreen(Screens.mainFlowScreen)
                }, { e ->
                    Timber.e(e)
                    // Repeats the doOnError check so the two-step case, already navigated, shows
                    // no message.
                    if (!(e is ApiErrorDto && e.twoStepVerify)) {
                        errorHandler.proceed(e) { messageNotifier.send(it) }
                    }
                }))
        }
    }

    /**
     * hideLoading runs on both paths; it shares the loading tag with showLoading, so a view that
     * attaches later sees only the latest one.
     */
    fun getAccessToken(account: Account) {
        connect(interactor.getAccessToken(account)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .doOnSubscribe { viewState.showLoading() }
            .subscribe({ token ->
                viewState.hideLoading()
                signInGoogleAccount(token)
            }, { e ->
                viewState.hideLoading()
                // The callback ignores ErrorHandler's text and sends a fixed token-error string
                // instead.
                FirebaseCrashlytics.getInstance().recordException(e)
                Timber.e(e)
                errorHandler.proceed(e) {
                    messageNotifier.send(resourceManager.getString(R.string.auth_fragment_google_token_error))
                }
            }))
    }

    fun onBackPressed() {
        router.finishFlow()
    }

    /**
     * Opens a captcha screen for each clientId received; an error is only logged and ends the
     * subscription.
     */
    fun observeCaptchaRequest() {
        connect(captchaRequestNotifier.observeForeground()
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe({ clientId: String ->
                router.navigateTo(Screens.captchaScreen(clientId))
            }, { e: Throwable ->
                Timber.e(e)
            }))
    }

    fun goToEditApiServerScreen() {
        router.navigateTo(Screens.editServerAddressScreen)
    }

    fun onPrivacyClick() {
        viewState.openURL("https://app.messenger.example/static/html/documents/privacy-policy.html")
    }
}
