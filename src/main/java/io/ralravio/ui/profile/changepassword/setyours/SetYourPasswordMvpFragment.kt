/*
 * Hosts the set-new-password form and turns its input into presenter calls. The Toothpick scope
 * gets a ChangePasswordInteractor binding so that the presenter, which Moxy resolves from that
 * scope, can be built. Every keystroke in either field pushes that field's whole text to the
 * presenter and clears its error. Submit and back go to the presenter, which answers through the
 * view methods here by setting field errors or opening the success dialog.
 */
package io.ralravio.ui.profile.changepassword.setyours

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import io.ralravio.R
import io.ralravio.core.presentation.bindings.BindingMvpFragment
import io.ralravio.databinding.FragmentSetYourPasswordBinding
import io.ralravio.ui.profile.changepassword.ChangePasswordInteractor
import io.ralravio.ui.profile.changepassword.ChangePasswordInteractorImpl
import io.ralravio.ui.profile.changepassword.PasswordConfirmationDialog

import moxy.ktx.moxyPresenter

import toothpick.Scope
import toothpick.config.Module

class SetYourPasswordMvpFragment : BindingMvpFragment<FragmentSetYourPasswordBinding>(),
    SetYourPasswordView {

    /**
     * Moxy keeps this presenter across configuration changes, and the lambda runs only when Moxy
     * needs a new instance, resolving it from the fragment's scope.
     */
    private val presenter: SetYourPasswordPresenter by moxyPresenter {
        scope.getInstance(SetYourPasswordPresenter::class.java)
    }

    /**
     * The presenter's constructor takes a ChangePasswordInteractor, which this binding supplies as
     * ChangePasswordInteractorImpl.
     */
    override fun installModules(scope: Scope) {
        super.installModules(scope)
        scope.installModules(object : Module() {
            init {
                bind(ChangePasswordInteractor::class.java)
                    .to(ChangePasswordInteractorImpl::class.java)
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        onBinding {
            appBar.setNavigationIconListener {
                presenter.onBackPressed()
            }
            submitButton.setOnClickListener {
                presenter.onSubmitClick()
            }
            newPasswordInput.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) = Unit

                // Sends the full current text, so the presenter always holds the latest value, and
                // clears the short-password error as soon as the user edits.
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    presenter.onNewPasswordInputChange(s.toString())
                    newPasswordLayout.error = null
                }

                override fun afterTextChanged(s: Editable?) = Unit
            })
            confirmationPasswordInput.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) = Unit

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    presenter.onConfirmationPasswordInputChange(s.toString())
                    confirmNewLayout.error = null
                }

                override fun afterTextChanged(s: Editable?) = Unit
            })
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
            newPasswordLayout.error =
                getString(R.string.change_password_error_new_too_short)
        }
    }

    /**
     * The dismiss callback leaves this screen through the presenter, so the exit happens only
     * after the user closes the success dialog.
     */
    override fun showSuccessfulConfirmation() {
        val dialog = PasswordConfirmationDialog()

        dialog.show(parentFragmentManager, null)
        dialog.setOnDismissListener {
            presenter.onBackPressed()
        }
    }

    override fun onBackPressed() {
        presenter.onBackPressed()
    }
}
