/*
 * Hosts the registration screen as a passive view: it forwards text edits, clicks and back
 * navigation to the presenter, and renders only what the presenter requests. The fragment's scope
 * gets a module that binds the interactor interface to its implementation, and the presenter is
 * resolved from that same scope. Validation errors appear on the matching input field, progress
 * goes through the base class dialog, and links open through the context.
 */
package io.ralravio.ui.registration

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import io.ralravio.R
import io.ralravio.core.extension.openUrl
import io.ralravio.core.presentation.bindings.BindingMvpFragment
import io.ralravio.databinding.FragmentRegistrationBinding
import moxy.ktx.moxyPresenter
import toothpick.Scope
import toothpick.config.Module

class RegistrationMvpFragment : BindingMvpFragment<FragmentRegistrationBinding>(), RegistrationView {

    /**
     * Resolved from this fragment's scope, so it depends on the interactor binding installed in
     * installModules.
     */
    private val presenter: RegistrationPresenter by moxyPresenter {
        scope.getInstance(RegistrationPresenter::class.java)
    }

    override fun installModules(scope: Scope) {
        // The parent's modules are installed first, and the module below only adds to them.
        super.installModules(scope)
        val module = Module().apply {
            // Anything in this scope that asks for RegistrationInteractor receives
            // RegistrationInteractorImpl.
            bind(RegistrationInteractor::class.java).to(RegistrationInteractorImpl::class.java)
        }
        scope.installModules(module)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onBinding {
            appBar.setNavigationIconListener {
                presenter.onBackPressed()
            }
            nameEditText.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {}
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                // Sends the whole current text on every change, not just the changed part, so the
                // presenter always holds the latest value.
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    presenter.onNameChanged(s.toString())
                }
            })
            emailEditText.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {}
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    presenter.onEmailChanged(s.toString())
                }
            })
            // No field values are passed here, so the presenter can only use what the text
            // watchers have already delivered.
            enterBtn.setOnClickListener { presenter.onEnterPressed() }
            privacy.setOnClickListener { presenter.onPrivacyClick() }
            terms.setOnClickListener { presenter.onTermsClick() }
        }
    }

    override fun showProgress(show: Boolean) {
        showProgressDialog(show)
    }

    /**
     * Both error methods show the same required-field message directly on their input field.
     */
    override fun showNameError() {
        onBinding {
            nameEditText.error = getString(R.string.field_required)
        }
    }

    override fun showEmailError() {
        onBinding {
            emailEditText.error = getString(R.string.field_required)
        }
    }

    override fun openUrl(privacyLink: String) {
        requireContext().openUrl(privacyLink)
    }

    /**
     * System back goes to the same presenter handler as the toolbar navigation icon, so both ways
     * out behave alike.
     */
    override fun onBackPressed() {
        presenter.onBackPressed()
    }
}
