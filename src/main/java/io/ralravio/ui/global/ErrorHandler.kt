/*
 * Turns a Throwable into user text for presenters such as LoginPresenter. proceed logs the error
 * and then runs only the first matching branch, so the order of the checks decides which message
 * is shown.
 */
package io.ralravio.ui.global

import com.github.terrakok.cicerone.Router
import io.ralravio.core.data.auth.repository.AuthRepository
import io.ralravio.core.network.error.ApiErrorDto
import io.ralravio.core.network.error.ServerError
import io.ralravio.core.schedulers.SchedulersProvider
import io.ralravio.core.system.resources.ResourceManager
import io.ralravio.core.text.R
import io.ralravio.navigation.Screens
import io.reactivex.Completable
import java.io.IOException
import java.net.SocketTimeoutException
import javax.net.ssl.SSLException
import timber.log.Timber

/**
 * Turns a failure into a message for the user. A 401 signs the user out and opens the auth flow
 * instead of showing a message.
 */
class ErrorHandler(
    private val router: Router,
    private val authRepository: AuthRepository,
    private val resourceManager: ResourceManager,
    private val schedulers: SchedulersProvider
) {

    /**
     * Example: SocketTimeoutException and SSLException are both IOExceptions, so they must be
     * tested before the IOException branch, or they would show the no-internet text. The default
     * listener ignores the text, which leaves only the logging and the 401 sign-out.
     */
    fun proceed(error: Throwable, messageListener: (String) -> Unit = {}) {
        Timber.e(error)
        when {
            error is ServerError && error.code == UNAUTHORIZED_CODE -> logout()
            error is ServerError -> messageListener(resourceManager.getString(R.string.common_smth_went_wrong))
            // A null errorMessage becomes an empty string, so the listener always receives a
            // String.
            error is ApiErrorDto -> messageListener(error.errorMessage.orEmpty())
            error is SocketTimeoutException -> messageListener(resourceManager.getString(R.string.common_error_timeout))
            error is SSLException -> messageListener(resourceManager.getString(R.string.common_error_ssl_error))
            error is IOException -> messageListener(resourceManager.getString(R.string.common_error_no_internet))
            else -> messageListener(resourceManager.getString(R.string.unknown_error))
        }
    }

    // Clearing the auth data empties the database, which Room forbids on the main thread.
    private fun logout() {
        // If clearing fails, the error is only logged and the auth screen is not opened.
        Completable.fromAction { authRepository.clearAuthData() }
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe({ router.newRootScreen(Screens.authFlowScreen) }, { Timber.e(it) })
    }

    companion object {
        private const val UNAUTHORIZED_CODE = 401
    }
}
