/*
 * Keeps the custom status text entered by the user and submits it through profileInteractor,
 * closing the screen once the request ends. onStatusChange must have stored the text before
 * setCustomStatus is called.
 */
package io.ralravio.ui.profile

import io.ralravio.core.navigation.flow.FlowNavigator
import io.ralravio.core.schedulers.SchedulersProvider
import io.ralravio.data.legacy.ProfileInteractor
import io.ralravio.ui.global.BasePresenter
import io.ralravio.ui.global.ErrorHandler
import moxy.MvpView
import javax.inject.Inject

class SetCustomStatusPresenter @Inject constructor(
    private val errorHandler: ErrorHandler,
    private val router: FlowNavigator,
    private val profileInteractor: ProfileInteractor,
    private val schedulers: SchedulersProvider
) : BasePresenter<MvpView>() {

    /**
     * Latest text from onStatusChange; it starts empty, so submitting before any input does
     * nothing.
     */
    var status = ""

    fun onBackPressed() {
        router.back()
    }

    fun onStatusChange(s: String) {
        status = s
    }

    fun setCustomStatus() {
        // Blank text, including whitespace only, sends no request and keeps the screen open.
        if (status.isBlank()) return
        connect(
            profileInteractor.setCustomStatus(status)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .doOnTerminate {
                onBackPressed()
            }
            .subscribe({
            }) {
                errorHandler.proceed(it)
            }
        )
    }
}
