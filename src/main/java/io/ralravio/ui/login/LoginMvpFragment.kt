/*
 * Login screen that passes user input to LoginPresenter and shows what the presenter sends back.
 * The presenter comes from the fragment's Toothpick scope, where installModules binds
 * LoginInteractor to LoginInteractorImpl. Text watchers report every email and password edit.
 * Clicks trigger login, back navigation and password recovery. The watchers are attached in
 * onViewCreated and removed in onDestroyView.
 */
package io.ralravio.ui.login

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import io.ralravio.core.presentation.bindings.BindingMvpFragment
import io.ralravio.databinding.FragmentLoginBinding
import moxy.ktx.moxyPresenter
import toothpick.Scope
import toothpick.config.Module
import toothpick.ktp.binding.bind
import toothpick.ktp.extension.getInstance

class LoginMvpFragment : BindingMvpFragment<FragmentLoginBinding>(), LoginView {

    /**
     * moxyPresenter keeps the presenter across view recreation, and scope.getInstance resolves it
     * from the scope, so the bindings from installModules must exist before first access.
     */
    private val presenter: LoginPresenter by moxyPresenter { scope.getInstance() }

    private val emailListener = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {}
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        // Sends the full current text on every change, not only the edited part.
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            presenter.onEmailChanged(s.toString())
        }
    }

    private val passwordListener = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {}
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            presenter.onPassChanged(s.toString())
        }
    }

    override fun installModules(scope: Scope) {
        super.installModules(scope)
        scope.installModules(
            Module().apply {
                // Lets Toothpick supply LoginInteractorImpl wherever LoginInteractor is injected
                // in this scope.
                bind<LoginInteractor>().toClass<LoginInteractorImpl>()
            }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onBinding {
            appBar.setNavigationIconListener {
                presenter.onBackPressed()
            }
            emailEditText.addTextChangedListener(emailListener)
            passEditText.addTextChangedListener(passwordListener)
            login.setOnClickListener {
                presenter.onLoginClick()
            }
            forgotPasswordBtn.setOnClickListener {
                presenter.goToPasswordRecovery()
            }
        }
    }

    override fun onDestroyView() {
        onBinding {
            // Removes the same watcher objects added in onViewCreated before super tears the view
            // down, so edits stop reaching the presenter once the view is gone.
            emailEditText.removeTextChangedListener(emailListener)
            passEditText.removeTextChangedListener(passwordListener)
        }
        super.onDestroyView()
    }

    override fun onBackPressed() {
        presenter.onBackPressed()
    }

    override fun showProgress(b: Boolean) {
        showProgressDialog(b)
    }

    override fun showError(it: String) {
    }
}
