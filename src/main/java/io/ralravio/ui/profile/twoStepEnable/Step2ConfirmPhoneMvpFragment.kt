/*
 * Second step of enabling two-step sign-in, where the user enters the code sent by SMS. The
 * fragment implements only the plain MvpView, so the presenter sends it no view commands. It just
 * binds the interactor into its scope and forwards code edits, next and back to
 * Step2ConfirmPhonePresenter.
 */
package io.ralravio.ui.profile.twoStepEnable

import android.os.Bundle
import android.view.View
import androidx.core.widget.doOnTextChanged
import io.ralravio.core.presentation.bindings.BindingMvpFragment
import io.ralravio.databinding.FragmentTwoStepEnableStep2Binding
import moxy.MvpView
import moxy.ktx.moxyPresenter
import toothpick.Scope
import toothpick.config.Module

class Step2ConfirmPhoneMvpFragment : BindingMvpFragment<FragmentTwoStepEnableStep2Binding>(), MvpView {

    private val presenter by moxyPresenter {
        scope.getInstance(Step2ConfirmPhonePresenter::class.java)
    }

    override fun installModules(scope: Scope) {
        super.installModules(scope)
        scope.installModules(Module().apply {
            bind(Step2ConfirmPhoneInteractor::class.java).to(Step2ConfirmPhoneInteractorImpl::class.java)
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onBinding {
            appBar.setNavigationIconListener {
                hideKeyboard(view)
                presenter.onBackPressed()
            }
            smsCodeInput.doOnTextChanged { text, _, _, _ -> presenter.onSmsCodeChange(text.toString()) }
            // The in-screen back button and the toolbar both end in onBackPressed; only the
            // toolbar hides the keyboard first.
            back.setOnClickListener { presenter.onBackPressed() }
            next.setOnClickListener { presenter.confirmPhoneNumber() }
        }
    }

    override fun onBackPressed() {
        presenter.onBackPressed()
    }
}
