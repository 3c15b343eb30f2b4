/*
 * Validates a new unique name locally before asking the interactor to change it. The presenter
 * keeps the latest text typed in the view. On submit it checks the minimum length first and the
 * regex second; only a name that passes both is sent, with the work done on the io scheduler and
 * results delivered on ui. Success exits the screen. Failure logs the error, maps ApiErrorDto
 * flags to specific view errors, and then also passes the error to errorHandler.
 */
package io.ralravio.ui.profile.changeusername

import io.ralravio.core.network.error.ApiErrorDto
import io.ralravio.core.presentation.flow.FlowRouter
import io.ralravio.core.presentation.mvp.BasePresenter
import io.ralravio.core.schedulers.SchedulersProvider
import io.ralravio.core.system.message.SystemMessageNotifier
import io.ralravio.ui.global.ErrorHandler
import javax.inject.Inject
import timber.log.Timber

class ChangeUniqueNamePresenter @Inject constructor(
    private val interactor: ChangeUsernameInteractor,
    private val router: FlowRouter,
    private val systemMessageNotifier: SystemMessageNotifier,
    private val errorHandler: ErrorHandler,
    private val schedulers: SchedulersProvider,
    private val bundle: ChangeUsernameBundle
) : BasePresenter<ChangeUniqueNameView>() {

    companion object {
        const val UNIQUE_NAME_MIN_LENGTH = 2
        /**
         * The regex must match the whole string: "a_b" passes, "_ab" fails on the first character,
         * and "ab-c" fails on the dash.
         */
        const val UNIQUE_NAME_REGEXP_RULE = "^[a-zA-Z0-9][a-zA-Z0-9_]+"
    }

    /**
     * Empty until the text watcher reports the initial setText or a user edit.
     */
    private var uniqueName: String = ""

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        viewState.showCurrentUniquename(bundle.name)
    }

    fun onUniquenameTextChanged(text: String) {
        uniqueName = text
    }

    fun onSubmitUniquename() {
        // A one-character name such as "a" gets the length error here rather than the rule error.
        if (uniqueName.length < UNIQUE_NAME_MIN_LENGTH) {
            viewState.showLengthError()
            return
        }

        if (!isMatchingRules(uniqueName)) {
            viewState.showMatchRuleError()
            return
        }

        connect(
            interactor.changeUniquename(uniqueName)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .subscribe({
                    onBackPressed()
                }, {
                    Timber.e(it)

                    // Non-API errors skip this mapping; every error, API or not, still reaches
                    // errorHandler below.
                    if (it is ApiErrorDto) {
                        // The flags are checked in order, so if several are set, only the first
                        // one shown here is reported.
                        if (it.uniqueNameAlreadyChanged) {
                            viewState.showAlreadyChangedError()
                        } else if (it.uniqueNameAlreadyTaken) {
                            viewState.showAlreadyTakenError()
                        } else if (it.uniqueNameInvalid) {
                            viewState.showMatchRuleError()
                        }
                    }

                    errorHandler.proceed(it) {
                        systemMessageNotifier.send(it)
                    }
                })
        )
    }

    private fun isMatchingRules(uniquename: String): Boolean {
        val regex = Regex(UNIQUE_NAME_REGEXP_RULE)
        return regex.matches(uniquename)
    }

    fun onBackPressed() {
        router.exit()
    }

}
