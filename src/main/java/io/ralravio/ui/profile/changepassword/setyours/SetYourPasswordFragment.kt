/*
 * Screen where the user types a new password and its confirmation and submits them. Every edit,
 * submit and back action goes to the presenter, which calls back the view methods to show a length
 * error, a mismatch error or a success dialog. The presenter is taken from the Toothpick scope,
 * where installModules binds ChangePasswordInteractor to its implementation.
 */
package io.ralravio.ui.profile.changepassword.setyours

import android.os.Bundle
import android.view.View
import androidx.core.widget.doOnTextChanged
import io.ralravio.R
import io.ralravio.core.structure.BindingFragment
import io.ralravio.databinding.FragmentSetYourPasswordBinding
import io.ralravio.ui.profile.changepassword.ChangePasswordInteractor
import io.ralravio.ui.profile.changepassword.ChangePasswordInteractorImpl
import io.ralravio.ui.profile.changepassword.PasswordConfirmationDialog
import moxy.ktx.moxyPresenter
import toothpick.Scope
import toothpick.config.Module

class SetYourPasswordFragment : BindingFragment<FragmentSetYourPasswordBinding>(),
    SetYourPasswordView {

    /**
     * Moxy creates the presenter lazily from this fragment's scope and keeps it across
     * configuration changes.
     */
    private val presenter by moxyPresenter {
        scope.getInstance(SetYourPasswordPresenter::class.java)
    }

    override fun installModules(scope: Scope) {
        super.installModules(scope)
        val module = Module().apply {
            bind(ChangePasswordInteractor::class.java)
                .to(ChangePasswordInteractorImpl::class.java)
        }
        scope.installModules(module)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        onBinding {
            appBar.setNavigationIconListener { presenter.onBackPressed() }
            submitButton.setOnClickListener { presenter.onSubmitClick() }

            // Each change passes the presenter the whole current text, not the changed part.
            newPasswordInput.doOnTextChanged { text, _, _, _ ->
                presenter.onNewPasswordInputChange(text.toString())
                // Clearing the error on each keystroke removes a stale message as soon as the user
                // edits the field.
                newPasswordLayout.error = null
            }

            confirmationPasswordInput.doOnTextChanged { text, _, _, _ ->
                presenter.onConfirmationPasswordInputChange(text.toString())
                confirmNewLayout.error = null
            }
        }
    }

    override fun showConfirmationPasswordIsWrongError() {
        onBinding {
            confirmNewLayout.error =
                getString(R.string.change_password_error_confirmation_doesnt_match)
        }
    }

    override fun showNewPasswordIsShortError() {
        onBinding {
            newPasswordLayout.error = getString(R.string.change_password_error_new_too_short)
        }
    }

    override fun showSuccessfulConfirmation() {
        val dialog = PasswordConfirmationDialog()
        dialog.show(parentFragmentManager, null)
        // Closing the success dialog leaves the screen the same way the toolbar and back actions
        // do.
        dialog.setOnDismissListener { presenter.onBackPressed() }
    }

    override fun onBackPressed() = presenter.onBackPressed()
}
