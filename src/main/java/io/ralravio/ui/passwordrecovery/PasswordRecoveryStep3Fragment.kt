/*
 * Hosts the third password recovery step, where the user enters a new password twice. Step data
 * arrives as a serializable bundle under the "arguments" key, which newInstance sets. It is read
 * lazily and bound into the dependency scope, and the presenter is built from that scope. Each
 * keystroke and button click goes to the presenter, which answers by calling the error methods
 * below. Text watchers are attached when the view is created and detached before it is destroyed.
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
import io.ralravio.databinding.FragmentPasswordRecoveryStep3Binding
import moxy.ktx.moxyPresenter
import toothpick.Scope
import toothpick.ktp.binding.module

class PasswordRecoveryStep3Fragment :
    BindingFragment<FragmentPasswordRecoveryStep3Binding>(),
    PasswordRecoverStep3View {

    companion object {
        /**
         * Use this factory rather than the bare constructor, since the bundle property and
         * installModules both rely on the "arguments" entry it stores.
         */
        fun newInstance(bundle: PasswordRecoveryStep3Bundle): PasswordRecoveryStep3Fragment {
            val fragment = PasswordRecoveryStep3Fragment()
            val args = Bundle()
            args.putSerializable("arguments", bundle)

            fragment.arguments = args
            return fragment
        }
    }

    var showPassword = false

    /**
     * Resolved from the fragment's scope, so it depends on the bindings added in installModules.
     */
    private val presenter: PasswordRecoveryStep3Presenter by moxyPresenter {
        scope.getInstance(PasswordRecoveryStep3Presenter::class.java)
    }

    // Reads the step bundle from the fragment arguments; fails if it is absent or of another type
    val bundle: PasswordRecoveryStep3Bundle by BundleExtractorDelegate { thisRef: Fragment ->
        val key = "arguments"
        val result = thisRef.arguments?.get(key)
        // A null result passes this check and then fails at the cast below, so both cases throw.
        if (result != null && result !is PasswordRecoveryStep3Bundle) {
            throw ClassCastException("Property $key has different class type")
        }
        result as PasswordRecoveryStep3Bundle
    }

    override fun installModules(scope: Scope) {
        super.installModules(scope)
        scope.installModules(
            module {
                // Reading bundle here forces the delegate, so installing modules on a fragment
                // created without newInstance throws.
                bind(PasswordRecoveryStep3Bundle::class.java).toInstance(bundle)
                bind(PasswordRecoveryInteractor::class.java).to(PasswordRecoveryInteractorImpl::class.java)
            }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onBinding {
            appBar.setNavigationIconListener {
                presenter.onBackPressed()
            }

            password.addTextChangedListener(passwordListener)
            repeatPassword.addTextChangedListener(repeatListener)

            next.setOnClickListener {
                presenter.onNextClick()
            }

            cancel.setOnClickListener {
                presenter.cancelRecovery()
            }
        }
    }

    private val passwordListener = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        // Sends the field's whole current text after every edit, so the presenter always holds the
        // latest value rather than a change.
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            presenter.onPasswordChanged(s.toString())
        }
    }

    private val repeatListener = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            presenter.onRepeatedPasswordChanged(s.toString())
        }
    }

    /**
     * Listeners are detached before super so the binding is still available while removing them.
     */
    override fun onDestroyView() {
        onBinding {
            password.removeTextChangedListener(passwordListener)
            repeatPassword.removeTextChangedListener(repeatListener)
        }
        super.onDestroyView()
    }

    override fun onBackPressed() {
        presenter.onBackPressed()
    }

    /**
     * The message text comes from the presenter, unlike the repeat field, whose message is a fixed
     * string resource.
     */
    override fun showPasswordFieldError(e: String) {
        onBinding {
            password.error = e
        }
    }

    override fun showRepeatedPasswordFieldError() {
        onBinding {
            repeatPassword.error =
                resources.getString(R.string.password_recovery_fragment_step3_repeat_password_error)
        }
    }
}
