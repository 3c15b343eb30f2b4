/*
 * Runs the second step of password recovery, where the user enters a recovery code for an email
 * carried over from the first step. newInstance stores the EmailBundle as a serializable argument,
 * and the bundle delegate reads it back. installModules binds that bundle and the interactor
 * implementation into the Toothpick scope so the presenter can inject both. Code edits, next,
 * cancel and back go to the presenter, which can call showFieldError to mark the code as invalid.
 */
package io.ralravio.ui.passwordrecovery

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.Fragment

import io.ralravio.R
import io.ralravio.core.extension.BundleExtractorDelegate
import io.ralravio.core.structure.BindingFragment
import io.ralravio.databinding.FragmentPasswordRecoveryStep2Binding
import io.ralravio.ui.profile.changepassword.EmailBundle

import moxy.ktx.moxyPresenter

import toothpick.Scope
import toothpick.config.Module

class PasswordRecoveryStep2Fragment : BindingFragment<FragmentPasswordRecoveryStep2Binding>(),
        PasswordRecoverStep2View {

    // Reads the EmailBundle stored under the "arguments" key of the fragment arguments
    private val bundle: EmailBundle by BundleExtractorDelegate { thisRef: Fragment ->
        val result = thisRef.arguments?.get("arguments")
        // A value of the wrong type fails here with a clear message. A missing value is not caught
        // here and fails at the cast below, because EmailBundle is non-nullable.
        if (result != null && result !is EmailBundle) {
            throw ClassCastException("Property arguments has different class type")
        }
        result as EmailBundle
    }

    private val presenter by moxyPresenter {
        scope.getInstance(PasswordRecoveryStep2Presenter::class.java)
    }

    override fun installModules(scope: Scope) {
        super.installModules(scope)

        val m = Module()
        m.bind(PasswordRecoveryInteractor::class.java).to(PasswordRecoveryInteractorImpl::class.java)
        // Reading bundle here means the arguments set by newInstance must already be present when
        // the scope is built.
        m.bind(EmailBundle::class.java).toInstance(bundle)
        scope.installModules(m)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        onBinding {
            appBar.setNavigationIconListener { presenter.onBackPressed() }
            recoveryCode.addTextChangedListener(codeListener)

            next.setOnClickListener {
                presenter.onNextClick()
            }

            cancel.setOnClickListener {
                presenter.cancelRecovery()
            }
        }
    }

    override fun onDestroyView() {
        onBinding {
            recoveryCode.removeTextChangedListener(codeListener)
        }

        super.onDestroyView()
    }


    private val codeListener = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {}

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            presenter.onCodeChanged(s.toString())
        }
    }

    override fun onBackPressed() {
        presenter.onBackPressed()
    }

    /**
     * Called by the presenter through the view interface to show the invalid-code message on the
     * field.
     */
    override fun showFieldError() {
        onBinding {
            recoveryCode.error = resources.getString(R.string.invalid_code)
        }
    }

    companion object {
        /**
         * The "arguments" key must match the key the bundle delegate reads.
         */
        fun newInstance(bundle: EmailBundle) = PasswordRecoveryStep2Fragment().apply {
            arguments = Bundle().apply { putSerializable("arguments", bundle) }
        }
    }
}
