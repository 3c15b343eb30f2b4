/*
 * Screen where the user types an SMS code and submits it for confirmation. Every edit of the code
 * field sends the field's whole current text to the presenter. The submit button, the app-bar
 * navigation icon and the system back press each call the presenter. Moxy resolves the presenter
 * from this fragment's Toothpick scope, where installModules adds the interactor binding.
 */
package io.ralravio.ui.profile.phonenumber

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import io.ralravio.core.structure.BindingFragment
import io.ralravio.databinding.FragmentPhonenumberConfirmBinding
import moxy.MvpView
import moxy.ktx.moxyPresenter
import toothpick.Scope
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

class PhoneNumberConfirmFragment : BindingFragment<FragmentPhonenumberConfirmBinding>(),
    MvpView {

    /**
     * Moxy builds the presenter through this lambda, asking the fragment's Toothpick scope for the
     * instance.
     */
    private val presenter: PhoneNumberConfirmPresenter by moxyPresenter { scope.getInstance(PhoneNumberConfirmPresenter::class.java) }

    /**
     * Base modules go in first, then PhoneNumberConfirmInteractor is bound to
     * PhoneNumberConfirmInteractorImpl for this scope.
     */
    override fun installModules(scope: Scope) {
        super.installModules(scope)
        scope.installModules(
            module {
                bind<PhoneNumberConfirmInteractor>()
                    .toClass<PhoneNumberConfirmInteractorImpl>()
            }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onBinding {
            appBar.setNavigationIconListener {
                presenter.onBackPressed()
                // The keyboard is hidden only on this app-bar path, after the presenter has
                // handled back.
                hideKeyboard(view)
            }
            smsCode.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun afterTextChanged(s: Editable?) {}

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    // The full text is sent, not just the changed range: after typing a third
                    // digit the presenter gets "123".
                    val code = s.toString()
                    presenter.onCodeChange(code)
                }
            })
            submit.setOnClickListener {
                // This call takes no argument, so the code reaches the presenter only through
                // onCodeChange.
                presenter.confirmPhoneNumber()
            }
        }
    }

    /**
     * A system back press skips the keyboard hiding done by the app-bar listener.
     */
    override fun onBackPressed() {
        presenter.onBackPressed()
    }
}
