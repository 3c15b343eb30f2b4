/*
 * Runs the change-password screen. Typing in each of the three fields, submit, forgot password,
 * the log-out-all-devices toggle and back navigation are all passed to the presenter, which
 * answers by showing field errors or a success dialog. The EmailBundle arrives through the
 * fragment arguments set by newInstance. It is bound into the fragment's Toothpick scope together
 * with the interactor implementation, so the presenter taken from that scope can receive both.
 * Editing a field clears that field's error, so an old message does not stay on screen after the
 * user changes the input.
 */
package io.ralravio.ui.profile.changepassword

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.Fragment
import io.ralravio.R
import io.ralravio.core.extension.BundleExtractorDelegate
import io.ralravio.core.structure.BindingFragment
import io.ralravio.databinding.FragmentChangePasswordBinding
import moxy.ktx.MoxyKtxDelegate
import toothpick.Scope
import toothpick.config.Module
import toothpick.ktp.binding.bind

class ChangePasswordFragment : BindingFragment<FragmentChangePasswordBinding>(),
    ChangePasswordView {

    // Reads the EmailBundle passed under the "arguments" key of the fragment arguments
    private val bundle: EmailBundle by BundleExtractorDelegate { thisRef: Fragment ->
        val key = ARGUMENTS
        // With no arguments, or nothing stored under the key, value is null and the cast below
        // throws, so the fragment must be created through newInstance.
        val value = thisRef.arguments?.get(key)
        // An object of the wrong type fails here with a message naming the key, before the cast is
        // reached.
        if (value != null && value !is EmailBundle) {
            throw ClassCastException("Property $key has different class type")
        }
        value as EmailBundle
    }

    val presenter: ChangePasswordPresenter by MoxyKtxDelegate(
        mvpDelegate,
        ChangePasswordPresenter::class.java.name + ".presenter"
    ) {
        scope.getInstance(ChangePasswordPresenter::class.java)
    }

    /**
     * Reading bundle here needs the arguments to be set already. Each call binds the same
     * EmailBundle instance, not a copy.
     */
    override fun installModules(scope: Scope) {
        super.installModules(scope)
        scope.installModules(Module().apply {
            bind<ChangePasswordInteractor>().toClass<ChangePasswordInteractorImpl>()
            bind<EmailBundle>().toInstance(bundle)

        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onBinding {
            appBar.setNavigationIconListener { presenter.onBackPressed() }

            submitButton.setOnClickListener {
                presenter.onSubmitClick()
            }

            currentPasswordInput.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                // This runs on every edit, so the presenter always holds the field's latest full
                // text, not just the typed change.
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    presenter.onCurrentPasswordInputChange(s.toString())
                    // Clears the error set by showCurrentPasswordIsWrongError as soon as the user
                    // edits the field. The other two watchers do the same for their own fields.
                    currentPasswordLayout.error = null
                }
            })

            newPasswordInput.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    presenter.onNewPasswordInputChange(s.toString())
                    newPasswordLayout.error = null
                }
            })

            confirmationPasswordInput.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    presenter.onConfirmationPasswordInputChange(s.toString())
                    confirmNewLayout.error = null
                }
            })

            forgotPasswordBtn.setOnClickListener { presenter.onForgotPasswordClick() }

            logOutAllDevices.setOnCheckedChangeListener { buttonView, isChecked ->
                presenter.onLogoutDevicesCheckChange(isChecked)
            }
        }
    }

    override fun showCurrentPasswordIsWrongError() = onBinding {
        currentPasswordLayout.error = getString(R.string.change_password_error_current_wrong)
    }

    override fun showConfirmationPasswordIsWrongError() = onBinding {
        confirmNewLayout.error = getString(R.string.change_password_error_confirmation_doesnt_match)
    }

    override fun showNewPasswordIsShortError() = onBinding {
        newPasswordLayout.error = getString(R.string.change_password_error_new_too_short)
    }

    /**
     * When the dialog is dismissed, the screen follows the same back path as the app bar icon, so
     * closing the confirmation leaves this screen.
     */
    override fun showSuccessfulConfirmation() {
        PasswordConfirmationDialog().apply {
            show(parentFragmentManager, null)

            setOnDismissListener {
                presenter.onBackPressed()
            }
        }
    }

    /**
     * System back goes to the presenter too, so both back routes share one exit path.
     */
    override fun onBackPressed() {
        presenter.onBackPressed()
    }

    companion object {
        private const val ARGUMENTS = "arguments"

        /**
         * Stores the bundle as a Serializable under ARGUMENTS, which is the key the delegate above
         * reads. EmailBundle must therefore be Serializable.
         */
        fun newInstance(bundle: EmailBundle): ChangePasswordFragment {
            return ChangePasswordFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(ARGUMENTS, bundle)
                }
            }
        }
    }
}
