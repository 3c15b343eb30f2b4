/*
 * Registration screen that passes user input to RegistrationPresenter and shows what the presenter
 * asks for. The presenter comes from this fragment's Toothpick scope through the Moxy delegate,
 * and installModules adds the interactor binding to that scope. Name and email edits reach the
 * presenter on every change, and button and link clicks are forwarded without any handling here.
 */
package io.ralravio.ui.registration

import android.os.Bundle
import android.view.View
import androidx.core.widget.doOnTextChanged
import io.ralravio.R
import io.ralravio.core.extension.openUrl
import io.ralravio.core.structure.BindingFragment
import io.ralravio.databinding.FragmentRegistrationBinding
import moxy.ktx.MoxyKtxDelegate
import toothpick.Scope
import toothpick.config.Module

class RegistrationFragment : BindingFragment<FragmentRegistrationBinding>(), RegistrationView {

    // Presenter is stored in the Moxy delegate under "<presenter class>.presenter"
    private val presenter: RegistrationPresenter by MoxyKtxDelegate(
        mvpDelegate,
        RegistrationPresenter::class.java.name + ".presenter"
    ) {
        // Resolved through the Toothpick scope, so it can use bindings added in installModules.
        scope.getInstance(RegistrationPresenter::class.java)
    }

    override fun installModules(scope: Scope) {
        super.installModules(scope)
        val module = Module().apply {
            // Anything in this scope that asks for RegistrationInteractor gets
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
            // Sends the whole current text on every edit, not only the changed part.
            nameEditText.doOnTextChanged { text, _, _, _ -> presenter.onNameChanged(text.toString()) }
            emailEditText.doOnTextChanged { text, _, _, _ -> presenter.onEmailChanged(text.toString()) }
            enterBtn.setOnClickListener { presenter.onEnterPressed() }
            privacy.setOnClickListener { presenter.onPrivacyClick() }
            terms.setOnClickListener { presenter.onTermsClick() }
        }
    }

    override fun showProgress(b: Boolean) {
        showProgressDialog(b)
    }

    override fun showNameError() {
        onBinding {
            // Shows the field_required message on the name field.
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
     * System back goes to the same presenter method as the app bar navigation icon.
     */
    override fun onBackPressed() {
        presenter.onBackPressed()
    }
}
