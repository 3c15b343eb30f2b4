/*
 * Screen for turning off two-step sign-in with a code received by SMS. It forwards the code field
 * and the submit button to DisableViaSmsCodePresenter, which reports the outcome through
 * showAlert. The interactor implementation is bound into the fragment's scope, where the presenter
 * is created. Each text change hands the presenter the whole current text, so submit itself
 * carries no input.
 */
package io.ralravio.ui.twostep

import android.os.Bundle
import android.view.View
import androidx.core.widget.doOnTextChanged
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import io.ralravio.R
import io.ralravio.core.presentation.bindings.BindingMvpFragment
import io.ralravio.databinding.FragmentDropViaSmsBinding
import moxy.ktx.moxyPresenter
import toothpick.Scope
import toothpick.config.Module

class DisableViaSmsCodeMvpFragment : BindingMvpFragment<FragmentDropViaSmsBinding>(), DisableViaSmsCodeView {

    private val presenter by moxyPresenter {
        scope.getInstance(DisableViaSmsCodePresenter::class.java)
    }

    override fun installModules(scope: Scope) {
        super.installModules(scope)
        scope.installModules(Module().apply {
            bind(DisableViaSmsCodeInteractor::class.java).to(DisableViaSmsCodeInteractorImpl::class.java)
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onBinding {
            appBar.setNavigationIconListener { presenter.onBackPressed() }
            smsCodeEditText.doOnTextChanged { text, _, _, _ -> presenter.onCodeInput(text.toString()) }
            submit.setOnClickListener { presenter.submitClick() }
        }
    }

    /**
     * Shown with the activity's context, so the alert stays up after the screen is replaced.
     */
    override fun showAlert(success: Boolean) {
        // The message depends only on success; the single OK button has no listener, so it just
        // closes the alert.
        MaterialAlertDialogBuilder(requireActivity())
            .setMessage(
                if (success) R.string.two_step_fragment_disable_via_sms_alert_success
                else R.string.two_step_fragment_disable_via_sms_alert_error
            )
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    override fun onBackPressed() {
        presenter.onBackPressed()
    }
}
