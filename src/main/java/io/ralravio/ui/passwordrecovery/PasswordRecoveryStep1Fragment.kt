/*
 * Runs the first step of password recovery. It passes each edit of the email field, taps on next
 * and cancel, and both back paths (the app bar icon and system back) to a Moxy presenter. That
 * presenter comes from the fragment's Toothpick scope, where installModules binds the interactor
 * interface to its implementation.
 */
package io.ralravio.ui.passwordrecovery

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.os.Bundle

import io.ralravio.core.structure.BindingFragment
import io.ralravio.databinding.FragmentPasswordRecoveryStep1Binding

import moxy.MvpView
import moxy.ktx.moxyPresenter

import toothpick.Scope
import toothpick.config.Module

class PasswordRecoveryStep1Fragment : BindingFragment<FragmentPasswordRecoveryStep1Binding>(),
    MvpView {

    /**
     * Built from the scope, so it depends on the interactor binding added in installModules.
     */
    private val presenter by moxyPresenter {
        scope.getInstance(PasswordRecoveryStep1Presenter::class.java)
    }

    override fun installModules(scope: Scope) {
        super.installModules(scope)

        val m = Module()
        m.bind(PasswordRecoveryInteractor::class.java).to(PasswordRecoveryInteractorImpl::class.java)
        scope.installModules(m)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        onBinding {
            appBar.setNavigationIconListener { presenter.onBackPressed() }
            email.addTextChangedListener(emailListener)

            next.setOnClickListener {
                presenter.onNextClick()
            }

            cancel.setOnClickListener {
                presenter.cancelRecovery()
            }
        }
    }

    override fun onDestroyView() {
        // The watcher is detached before the superclass tears the view down, so it does not stay
        // attached to the old email field.
        onBinding {
            email.removeTextChangedListener(emailListener)
        }

        super.onDestroyView()
    }

    private val emailListener = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {}

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Sends the whole current text on every keystroke, not just the changed range.
            presenter.onEmailChanged(s.toString())
        }
    }

    override fun onBackPressed() {
        presenter.onBackPressed()
    }
}
