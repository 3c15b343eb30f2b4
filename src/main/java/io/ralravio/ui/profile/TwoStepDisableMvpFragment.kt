/*
 * Screen for turning off two-step sign-in. It wires the code field, the submit button and the
 * drop-via-SMS button to TwoStepDisablePresenter, and shows the alert and the support link when
 * the presenter asks for them. installModules binds the interactor implementation into the
 * fragment's scope, which is where the presenter is created. Each text change forwards the whole
 * current field text, so the presenter always holds the latest code.
 */
package io.ralravio.ui.profile

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.core.widget.doOnTextChanged
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import io.ralravio.R
import io.ralravio.core.presentation.bindings.BindingMvpFragment
import io.ralravio.databinding.FragmentTwoStepDisableBinding
import moxy.ktx.moxyPresenter
import toothpick.Scope
import toothpick.config.Module

class TwoStepDisableMvpFragment : BindingMvpFragment<FragmentTwoStepDisableBinding>(), TwoStepDisableView {

    private val presenter by moxyPresenter {
        scope.getInstance(TwoStepDisablePresenter::class.java)
    }

    override fun installModules(scope: Scope) {
        super.installModules(scope)
        scope.installModules(Module().apply {
            bind(TwoStepDisableInteractor::class.java).to(TwoStepDisableInteractorImpl::class.java)
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onBinding {
            appBar.setNavigationIconListener { presenter.onBackPressed() }
            codeEditText.doOnTextChanged { text, _, _, _ -> presenter.onCodeInputChange(text.toString()) }
            // Submit carries no text; the presenter uses the code it last got from the text
            // listener.
            submit.setOnClickListener { presenter.confirm2StepDisable() }
            dropSMS.setOnClickListener { presenter.onDropViaSMSClick() }
        }
    }

    /**
     * Shown with the activity's context, so the alert stays up after the screen is replaced.
     */
    override fun showAlert(success: Boolean) {
        MaterialAlertDialogBuilder(requireActivity())
            .setMessage(
                if (success) R.string.two_step_fragment_disable_via_sms_alert_success
                else R.string.two_step_fragment_disable_via_sms_alert_error
            )
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    override fun showSupport() {
        // This only ever shows the support link; no method here hides it again.
        onBinding { writeToSupport.isVisible = true }
    }

    override fun onBackPressed() {
        presenter.onBackPressed()
    }
}
