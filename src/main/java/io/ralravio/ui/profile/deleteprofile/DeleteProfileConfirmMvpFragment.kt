/*
 * Second step of profile deletion. It forwards each edit of codeFromEmail, the submit tap and back
 * navigation to DeleteProfileConfirmPresenter, which owns all the state and routing.
 */
package io.ralravio.ui.profile.deleteprofile

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import io.ralravio.core.presentation.bindings.BindingMvpFragment
import io.ralravio.databinding.FragmentDeleteProfileConfirmBinding

import moxy.ktx.moxyPresenter

class DeleteProfileConfirmMvpFragment :
    BindingMvpFragment<FragmentDeleteProfileConfirmBinding>(),
    DeleteProfileView {

    /**
     * moxyPresenter runs this factory only when Moxy creates the presenter, so the instance taken
     * from scope outlives view recreation.
     */
    private val presenter by moxyPresenter {
        scope.getInstance(DeleteProfileConfirmPresenter::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onBinding {
            appBar.setNavigationIconListener {
                presenter.onBackPressed()
            }
            codeFromEmail.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                // Every keystroke replaces the stored code with the field's full current text, so
                // submit uses whatever the field holds at that moment.
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    presenter.onConfirmationCodeEdit(s.toString())
                }

                override fun afterTextChanged(s: Editable?) {}
            })
            submitCodeAndDeleteProfile.setOnClickListener {
                presenter.submitCodeAndDeleteProfile()
            }
        }
    }

    override fun onBackPressed() {
        presenter.onBackPressed()
    }
}
