/*
 * Shows the change-password screen and forwards every user action to ChangePasswordPresenter,
 * which Moxy gets from the fragment's Toothpick scope. installModules binds the interactor
 * implementation and the EmailBundle read from the arguments, so the fragment must be built
 * through newInstance for that binding to work. Text watchers push each edit of the three fields
 * into the presenter and clear that field's error. The presenter answers through
 * ChangePasswordView, either with field errors or with the success dialog, whose dismissal leaves
 * the screen.
 */
package io.ralravio.ui.profile.changepassword

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment

import io.ralravio.R
import io.ralravio.core.extension.BundleExtractorDelegate
import io.ralravio.core.presentation.bindings.BindingMvpFragment
import io.ralravio.databinding.FragmentChangePasswordBinding

import android.text.Editable
import android.text.TextWatcher

import moxy.ktx.moxyPresenter

import toothpick.Scope
import toothpick.config.Module

class ChangePasswordMvpFragment : BindingMvpFragment<FragmentChangePasswordBinding>(),
    ChangePasswordView {

    // Reads the EmailBundle passed via newInstance from the fragment arguments
    private val bundle: EmailBundle by BundleExtractorDelegate { thisRef: Fragment ->
        val key = "arguments"
        // The key must match the one newInstance uses when it stores the bundle.
        val result = thisRef.arguments?.get(key)
        // A value of another type fails here with a named message; a missing value passes this
        // check and then throws on the cast below, because null can't be cast to the non-null
        // EmailBundle.
        if (result != null && result !is EmailBundle) {
            throw ClassCastException("Property $key has different class type")
        }
        result as EmailBundle
    }

    /**
     * The presenter is resolved from the scope, so it depends on the bindings made in
     * installModules.
     */
    private val presenter: ChangePasswordPresenter by moxyPresenter {
        scope.getInstance(ChangePasswordPresenter::class.java)
    }

    override fun installModules(scope: Scope) {
        super.installModules(scope)
        scope.installModules(object : Module() {
            init {
                // The presenter's @Inject constructor needs both an interactor and an EmailBundle,
                // which this module supplies.
                bind(ChangePasswordInteractor::class.java).to(ChangePasswordInteractorImpl::class.java)
                // Reading bundle here means missing or wrong arguments fail while the scope is set
                // up.
                bind(EmailBundle::class.java).toInstance(bundle)
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onBinding {
            binding.appBar.setNavigationIconListener {
                presenter.onBackPressed()
            }
            binding.submitButton.setOnClickListener {
                presenter.onSubmitClick()
            }
            // Each watcher sends the whole text on every change, so the presenter always holds the
            // field's latest value; clearing the layout error removes a shown message as soon as
            // the user edits that field.
            binding.currentPasswordInput.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    charSequence: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                    // Не требуется
                }

                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                    presenter.onCurrentPasswordInputChange(text.toString())
                    binding.currentPasswordLayout.error = null
                }

                override fun afterTextChanged(editable: Editable?) {
                    // Не требуется
                }
            })
            binding.newPasswordInput.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
                    // Не требуется
                }

                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                    presenter.onNewPasswordInputChange(text.toString())
                    binding.newPasswordLayout.error = null
                }

                override fun afterTextChanged(editable: Editable?) {
                    // Не требуется
                }
            })
            binding.confirmationPasswordInput.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
                    // Не требуется
                }

                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                    presenter.onConfirmationPasswordInputChange(text.toString())
                    binding.confirmNewLayout.error = null
                }

                override fun afterTextChanged(editable: Editable?) {
                    // Не требуется
                }
            })
            binding.forgotPasswordBtn.setOnClickListener {
                presenter.onForgotPasswordClick()
            }
            // The presenter's flag starts false and changes only through this listener.
            binding.logOutAllDevices.setOnCheckedChangeListener { _, isChecked ->
                presenter.onLogoutDevicesCheckChange(isChecked)
            }
        }
    }

    /**
     * Used both for a current password that is too short and for a server reply saying it is
     * wrong.
     */
    override fun showCurrentPasswordIsWrongError() {
        onBinding {
            binding.currentPasswordLayout.error =
                getString(R.string.change_password_error_current_wrong)
        }
    }

    override fun showConfirmationPasswordIsWrongError() {
        onBinding {
            binding.confirmNewLayout.error =
                getString(R.string.change_password_error_confirmation_doesnt_match)
        }
    }

    override fun showNewPasswordIsShortError() {
        onBinding {
            binding.newPasswordLayout.error =
                getString(R.string.change_password_error_new_too_short)
        }
    }

    /**
     * The dialog goes on the parent fragment manager; dismissing it exits through the same
     * presenter call as the back button.
     */
    override fun showSuccessfulConfirmation() {
        with(PasswordConfirmationDialog()) {
            show(this@ChangePasswordMvpFragment.parentFragmentManager, null)
            setOnDismissListener {
                presenter.onBackPressed()
            }
        }
    }

    override fun onBackPressed() {
        presenter.onBackPressed()
    }

    companion object {
        /**
         * Stores the bundle under "arguments", the key the bundle property reads back.
         */
        fun newInstance(bundle: EmailBundle): ChangePasswordMvpFragment {
            return ChangePasswordMvpFragment().apply {
                arguments = Bundle().apply { putSerializable("arguments", bundle) }
            }
        }
    }
}
