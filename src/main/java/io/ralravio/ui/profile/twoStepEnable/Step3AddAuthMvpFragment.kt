/*
 * Third step of enabling two-step sign-in. The presenter supplies a secret through setSecret; the
 * user can copy it, open the store link for an authenticator app, then type the generated code and
 * confirm. The fragment binds the interactor into its scope and forwards every input to
 * Step3AddAuthPresenter.
 */
package io.ralravio.ui.profile.twoStepEnable

import android.os.Bundle
import android.view.View
import androidx.core.widget.doOnTextChanged
import io.ralravio.core.presentation.bindings.BindingMvpFragment
import io.ralravio.databinding.FragmentTwoStepEnableStep4Binding
import moxy.ktx.moxyPresenter
import toothpick.Scope
import toothpick.config.Module

class Step3AddAuthMvpFragment : BindingMvpFragment<FragmentTwoStepEnableStep4Binding>(), Step3AddAuthView {

    private val presenter by moxyPresenter {
        scope.getInstance(Step3AddAuthPresenter::class.java)
    }

    override fun installModules(scope: Scope) {
        super.installModules(scope)
        scope.installModules(Module().apply {
            bind(Step3AddAuthInteractor::class.java).to(Step3AddAuthInteractorImpl::class.java)
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onBinding {
            appBar.setNavigationIconListener {
                hideKeyboard(view)
                presenter.onBackPressed()
            }
            codeEditText.doOnTextChanged { text, _, _, _ -> presenter.onCodeInputChange(text.toString()) }
            // Passes whatever the secret field shows, as set by setSecret, or null if the field
            // has no text.
            copyToClipboard.setOnClickListener { presenter.copyToClipboard(secret.text?.toString()) }
            getOnGooglePlay.setOnClickListener { presenter.getOnGooglePlay() }
            enable.setOnClickListener { presenter.confirm2StepEnable() }
        }
    }

    override fun setSecret(s: String) {
        onBinding { secret.text = s }
    }

    override fun onBackPressed() {
        presenter.onBackPressed()
    }
}
