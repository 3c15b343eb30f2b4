/*
 * Handles the first step of turning on two-step verification: the user enters a phone number
 * through a country-code picker linked to a text field, and the presenter saves it. Back, Cancel
 * and the app-bar navigation icon all route through presenter.goBack. The fragment binds
 * Step1AddPhoneInteractor to its implementation in its own Toothpick scope, which the presenter is
 * taken from.
 */
package io.ralravio.ui.profile.twoStepEnable

import android.os.Bundle
import android.view.View

import io.ralravio.core.structure.BindingFragment
import io.ralravio.databinding.FragmentTwoStepEnableStep1Binding

import moxy.MvpView
import moxy.ktx.moxyPresenter

import toothpick.Scope
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

class Step1AddPhoneFragment : BindingFragment<FragmentTwoStepEnableStep1Binding>(), MvpView {

    private val presenter by moxyPresenter {
        scope.getInstance(Step1AddPhonePresenter::class.java)
    }

    override fun installModules(scope: Scope) {
        super.installModules(scope)
        scope.installModules(module {
            bind<Step1AddPhoneInteractor>().toClass<Step1AddPhoneInteractorImpl>()
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onBinding {
            appBar.setNavigationIconListener {
                // Hides the keyboard opened by the phone field before leaving the screen.
                hideKeyboard(view)
                presenter.goBack()
            }
            // Links the picker to the addPhone field, so the number read on Next comes from the
            // picker.
            ccp.registerPhoneNumberTextView(addPhone)
            cancel.setOnClickListener { presenter.goBack() }
            next.setOnClickListener {
                // A null number becomes an empty string, so savePhoneNumber always gets a String.
                presenter.savePhoneNumber(ccp.number ?: "")
            }
        }
    }

    /**
     * Unlike the navigation icon, this path neither hides the keyboard nor calls the base handler.
     */
    override fun onBackPressed() {
        presenter.goBack()
    }
}
