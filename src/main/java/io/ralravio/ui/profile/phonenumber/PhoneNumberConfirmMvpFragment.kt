/*
 * Hosts the SMS-code confirmation screen: it binds PhoneNumberConfirmInteractor to its
 * implementation in the fragment's Toothpick scope, obtains PhoneNumberConfirmPresenter from that
 * scope through Moxy, and forwards view events to it. Each keystroke in the code field overwrites
 * the presenter's stored code, and the submit button makes the presenter send whatever was last
 * stored.
 */
package io.ralravio.ui.profile.phonenumber

import android.os.Bundle
import android.view.View
import androidx.core.widget.doOnTextChanged
import io.ralravio.core.presentation.bindings.BindingMvpFragment
import io.ralravio.databinding.FragmentPhonenumberConfirmBinding
import moxy.MvpView
import moxy.ktx.moxyPresenter
import toothpick.Scope
import toothpick.ktp.binding.module

class PhoneNumberConfirmMvpFragment : BindingMvpFragment<FragmentPhonenumberConfirmBinding>(),
    MvpView {

    private val presenter by moxyPresenter {
        scope.getInstance(PhoneNumberConfirmPresenter::class.java)
    }

    override fun installModules(scope: Scope) {
        super.installModules(scope)
        // Without this binding the presenter's interface-typed interactor could not be resolved
        // from the scope.
        scope.installModules(
            module {
                bind(PhoneNumberConfirmInteractor::class.java)
                    .to(PhoneNumberConfirmInteractorImpl::class.java)
            }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onBinding {
            appBar.setNavigationIconListener {
                presenter.onBackPressed()
                hideKeyboard(view)
            }
            smsCode.doOnTextChanged { text, _, _, _ ->
                presenter.onCodeChange(text.toString())
            }
            submit.setOnClickListener { presenter.confirmPhoneNumber() }
        }
    }

    override fun onBackPressed() {
        presenter.onBackPressed()
    }
}
