/*
 * Login screen that sends the user's input to a Moxy-managed presenter and shows progress when the
 * presenter asks for it. installModules binds LoginInteractor to LoginInteractorImpl in the
 * fragment's Toothpick scope, and the presenter is resolved from that same scope. onViewCreated
 * wires the clicks and text watchers to presenter calls, and onDestroyView removes the watchers
 * again.
 */
package io.ralravio.ui.login

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import io.ralravio.core.structure.BindingFragment
import io.ralravio.databinding.FragmentLoginBinding

import moxy.ktx.moxyPresenter

import timber.log.Timber

import toothpick.Scope
import toothpick.config.Module
import toothpick.ktp.binding.bind

class LoginFragment : BindingFragment<FragmentLoginBinding>(), LoginView {

    /**
     * Moxy owns this presenter's lifecycle; its instance comes from the scope that installModules
     * extends.
     */
    private val presenter by moxyPresenter { scope.getInstance(LoginPresenter::class.java) }
    private var showPassword = false

    override fun installModules(scope: Scope) {
        super.installModules(scope)
        // super runs first, so the parent's bindings stay in place and this module only adds the
        // interactor binding.
        scope.installModules(Module().apply {
            bind<LoginInteractor>().toClass<LoginInteractorImpl>()
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onBinding {
            appBar.setNavigationIconListener { presenter.onBackPressed() }
            emailEditText.addTextChangedListener(emailListener)
            passEditText.addTextChangedListener(passwordListener)
            login.setOnClickListener { presenter.onLoginClick() }
            forgotPasswordBtn.setOnClickListener { presenter.goToPasswordRecovery() }
        }
    }

    /**
     * The watcher objects are fields that live as long as the fragment, so they are detached from
     * the old EditTexts here and attached again to the new views in onViewCreated.
     */
    override fun onDestroyView() {
        onBinding {
            emailEditText.removeTextChangedListener(emailListener)
            passEditText.removeTextChangedListener(passwordListener)
            Timber.tag("leaks").d("removeTextChangedListener ")
        }
        super.onDestroyView()
    }

    override fun onBackPressed() {
        presenter.onBackPressed()
    }

    private val emailListener = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        // Fires on every edit with the whole current text; a null s would arrive as the string
        // "null" through toString.
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            presenter.onEmailChanged(s.toString())
        }
    }

    private val passwordListener = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            presenter.onPassChanged(s.toString())
        }

    }

    override fun showProgress(b: Boolean) {
        showProgressDialog(b)
    }

    override fun showError(it: String) {
    }
}
