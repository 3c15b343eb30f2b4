/*
 * Keeps the latest text of the name field. On submit it sends that text through the interactor on
 * the io scheduler and handles the result on the ui scheduler. Success closes the screen; a
 * failure is logged and passed to the error handler with a callback that sends a message through
 * the notifier.
 */
package io.ralravio.ui.profile.changeusername

import io.ralravio.core.designsystem.text.TextUtils
import io.ralravio.core.presentation.flow.FlowRouter
import io.ralravio.core.presentation.mvp.BasePresenter
import io.ralravio.core.schedulers.SchedulersProvider
import io.ralravio.core.system.message.SystemMessageNotifier
import io.ralravio.ui.global.ErrorHandler
import timber.log.Timber
import javax.inject.Inject

class ChangeUserNamePresenter @Inject constructor(
    private val interactor: ChangeUsernameInteractor,
    private val router: FlowRouter,
    private val systemMessageNotifier: SystemMessageNotifier,
    private val errorHandler: ErrorHandler,
    private val schedulers: SchedulersProvider,
    private val bundle: ChangeUsernameBundle
) : BasePresenter<ChangeUserNameView>() {

    private var username: String = ""

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // If unescaping yields null, the field is filled with an empty string.
        viewState.showCurrentUsername(TextUtils.unescapeText(bundle.name).orEmpty())
    }

    fun onUniquenameTextChanged(text: String) {
        username = text
    }

    fun onSubmitUniquename() {
        // A field that is still empty or holds only whitespace is ignored: no request is sent and
        // no error is shown.
        if (username.isNotBlank()) {
            val disposable = interactor
                .changeUsername(username)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .subscribe(
                    {
                        // Success closes the screen through the same exit path as back navigation.
                        onBackPressed()
                    },
                    {
                        Timber.e(it)
                        errorHandler.proceed(it) { systemMessageNotifier.send(it) }
                    }
                )

            // Each tap with a non-blank name starts its own request, and each subscription is
            // handed to connect.
            connect(disposable)
        }
    }

    fun onBackPressed() {
        router.exit()
    }

}
