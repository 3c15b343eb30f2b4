/*
 * Submits the entered number and, on success, moves the flow to the confirm-phone screen. Errors
 * are only logged, so the user stays on this step with no message.
 */
package io.ralravio.ui.profile.twoStepEnable

import io.ralravio.core.extension.prependPlus
import io.ralravio.core.presentation.flow.FlowRouter
import io.ralravio.core.presentation.mvp.BasePresenter
import io.ralravio.core.schedulers.SchedulersProvider
import io.ralravio.navigation.Screens
import moxy.MvpView
import timber.log.Timber
import javax.inject.Inject

class Step1AddPhonePresenter @Inject constructor(
    private val interactor: Step1AddPhoneInteractor,
    private val router: FlowRouter,
    private val schedulers: SchedulersProvider
) : BasePresenter<MvpView>() {
    fun savePhoneNumber(phoneNumber: String) {
        // The repository receives phoneNumber.prependPlus(), not the raw text from the fragment.
        interactor.changePhoneNumber(phoneNumber.prependPlus())
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe({
                router.navigateTo(Screens.twoStepEnableConfirmPhoneScreen)
            }, {
                Timber.e(it)
            }).apply {
                connect(this)
            }
    }

    fun goBack() {
        router.exit()
    }
}
