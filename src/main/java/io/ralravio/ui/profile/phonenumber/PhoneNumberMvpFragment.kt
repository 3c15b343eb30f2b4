/*
 * Hosts the new-phone-number entry screen: it binds PhoneNumberInteractor to its implementation in
 * the fragment scope, gets PhoneNumberPresenter from that scope through Moxy, and forwards number
 * edits, submit clicks and back navigation to it.
 */
package io.ralravio.ui.profile.phonenumber

import android.os.Bundle
import android.view.View
import androidx.core.widget.doOnTextChanged
import io.ralravio.core.presentation.bindings.BindingMvpFragment
import io.ralravio.databinding.FragmentPhonenumberBinding
import moxy.MvpView
import moxy.ktx.moxyPresenter
import toothpick.Scope
import toothpick.ktp.binding.module

class PhoneNumberMvpFragment : BindingMvpFragment<FragmentPhonenumberBinding>(), MvpView {

    private val presenter by moxyPresenter {
        scope.getInstance(PhoneNumberPresenter::class.java)
    }

    override fun installModules(scope: Scope) {
        super.installModules(scope)
        scope.installModules(
            module {
                bind(PhoneNumberInteractor::class.java)
                    .to(PhoneNumberInteractorImpl::class.java)
            }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onBinding {
            // On each edit the presenter receives ccp.fullNumber rather than the raw field text,
            // with an empty string when that is null.
            phoneNumber.doOnTextChanged {_, _, _, _ ->
                presenter.onPhoneNumberChange(ccp.fullNumber ?: "")
            }
            submit.setOnClickListener { presenter.submitPhoneNumber() }
            // Registers the phoneNumber field with ccp, which supplies the full number read above.
            ccp.registerCarrierNumberEditText(phoneNumber)
            appBar.setNavigationIconListener {
                presenter.onBackPressed()
                hideKeyboard(view)
            }
        }
    }

    override fun onBackPressed() {
        presenter.onBackPressed()
    }
}
