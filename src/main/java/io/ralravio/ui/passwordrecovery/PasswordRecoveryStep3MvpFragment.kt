/*
 * Shows the third password-recovery screen, where the user types a new password twice and submits
 * it. The fragment gets a PasswordRecoveryStep3Bundle as a serialized argument and binds it, with
 * an interactor, into its scope so the presenter can be built from that scope. Every keystroke and
 * button click is forwarded to the presenter. The presenter answers through the view methods at
 * the bottom, which put error text on the two fields.
 */
package io.ralravio.ui.passwordrecovery

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.Fragment
import io.ralravio.R
import io.ralravio.core.extension.BundleExtractorDelegate
import io.ralravio.core.presentation.bindings.BindingMvpFragment
import io.ralravio.databinding.FragmentPasswordRecoveryStep3Binding
import java.io.Serializable
import moxy.ktx.MoxyKtxDelegate
import toothpick.Scope
import toothpick.config.Module
import toothpick.ktp.binding.bind

class PasswordRecoveryStep3MvpFragment :
    BindingMvpFragment<FragmentPasswordRecoveryStep3Binding>(),
    PasswordRecoverStep3View {

    companion object {
        /**
         * Stores the bundle under "arguments", the same key the bundle delegate reads, so the two
         * must change together; the cast throws ClassCastException if the bundle type is not
         * Serializable.
         */
        fun newInstance(bundle: PasswordRecoveryStep3Bundle): PasswordRecoveryStep3MvpFragment {
            val fragment = PasswordRecoveryStep3MvpFragment()
            fragment.arguments = Bundle().apply {
                putSerializable("arguments", bundle as Serializable)
            }
            return fragment
        }
    }

    // Reads the bundle stored under "arguments"; fails if it is missing or of another type
    val bundle: PasswordRecoveryStep3Bundle by BundleExtractorDelegate { thisRef: Fragment ->
        val key = "arguments"
        val value = thisRef.arguments?.get(key)
        if (value != null && value !is PasswordRecoveryStep3Bundle) {
            throw ClassCastException("Property $key has different class type")
        }
        value as PasswordRecoveryStep3Bundle
    }

    /**
     * Moxy creates the presenter once under this tag, taking it from the scope, so it depends on
     * the bundle and interactor bindings made in installModules.
     */
    private val presenter: PasswordRecoveryStep3Presenter by MoxyKtxDelegate(
        mvpDelegate,
        PasswordRecoveryStep3Presenter::class.java.name + ".presenter"
    ) {
        scope.getInstance(PasswordRecoveryStep3Presenter::class.java)
    }

    var showPassword = false


    override fun installModules(scope: Scope) {
        super.installModules(scope)

        scope.installModules(
            Module().apply {
                // Reading bundle here runs the delegate, so a missing or wrong argument fails
                // while the scope is being set up.
                bind(PasswordRecoveryStep3Bundle::class.java).toInstance(bundle)

                bind<PasswordRecoveryInteractor>().toClass<PasswordRecoveryInteractorImpl>()
            }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onBinding {
            appBar.setNavigationIconListener { presenter.onBackPressed() }

            // Each watcher pushes the full current text to the presenter, which keeps only the
            // latest value for the Next check.
            password.addTextChangedListener(passwordListener)
            repeatPassword.addTextChangedListener(repeatListener)
            next.setOnClickListener { presenter.onNextClick() }
            cancel.setOnClickListener { presenter.cancelRecovery() }
        }


    }

    override fun onDestroyView() {
        onBinding {

            // Detaches the watchers added in onViewCreated before super tears the view down.
            password.removeTextChangedListener(passwordListener)
            repeatPassword.removeTextChangedListener(repeatListener)
        }
        super.onDestroyView()
    }

    private val passwordListener = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        // Sends the whole text, not the change; typing "ab" sends "a" and then "ab".
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            presenter.onPasswordChanged(s.toString())
        }

        override fun afterTextChanged(finalText: Editable?) {
        }

    }

    private val repeatListener = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            presenter.onRepeatedPasswordChanged(s.toString())
        }

        override fun afterTextChanged(finalText: Editable?) {
        }

    }

    /**
     * Routes the system back press to the same presenter call as the app bar icon.
     */
    override fun onBackPressed() {
        presenter.onBackPressed()
    }

    /**
     * Shows the presenter's message, which is the failed submission's message or "Unknown error".
     */
    override fun showPasswordFieldError(e: String) {
        onBinding {
            password.error = e
        }
    }

    /**
     * The repeat field always gets the same string resource, whatever the mismatch.
     */
    override fun showRepeatedPasswordFieldError() {
        onBinding {
            repeatPassword.error = resources.getString(R.string.password_recovery_fragment_step3_repeat_password_error)
        }
    }
}
