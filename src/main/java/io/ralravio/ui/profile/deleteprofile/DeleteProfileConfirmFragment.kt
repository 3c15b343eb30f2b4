/*
 * Second step of profile deletion, where the user enters a code from their email. Every edit of
 * the code field is sent to the presenter as the full current text. The submit button asks the
 * presenter to send the code and delete the profile. Both the app-bar arrow and system back go to
 * the presenter's onBackPressed.
 */
package io.ralravio.ui.profile.deleteprofile

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import io.ralravio.core.structure.BindingFragment
import io.ralravio.databinding.FragmentDeleteProfileConfirmBinding
import moxy.ktx.MoxyKtxDelegate

class DeleteProfileConfirmFragment : BindingFragment<FragmentDeleteProfileConfirmBinding>(),
    DeleteProfileView {

    private val presenter by MoxyKtxDelegate(
        mvpDelegate,
        DeleteProfileConfirmPresenter::class.java.name + ".presenter"
    ) { scope.getInstance(DeleteProfileConfirmPresenter::class.java) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        onBinding {
            appBar.setNavigationIconListener {
                presenter.onBackPressed()
            }

            // The watcher is an anonymous object created each time a view is created; only
            // onTextChanged does anything.
            codeFromEmail.addTextChangedListener(object : TextWatcher{
                override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                    presenter.onConfirmationCodeEdit(text.toString())
                }

                override fun afterTextChanged(s: Editable?) {
                }

            })

            submitCodeAndDeleteProfile.setOnClickListener {
                presenter.submitCodeAndDeleteProfile()
            }
        }
    }

    /**
     * The presenter handles back on its own; super.onBackPressed() is not called here.
     */
    override fun onBackPressed() {
        presenter.onBackPressed()
    }
}
