/*
 * Screen where the user enters a phone number next to a country code picker (ccp). The picker is
 * registered with the number field. On each edit the listener reads the picker's number rather
 * than the raw text and forwards it to the presenter. Submit and both back paths go to the
 * presenter, whose scope gets a PhoneNumberInteractor binding from installModules.
 */
package io.ralravio.ui.profile.phonenumber

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import io.ralravio.core.structure.BindingFragment
import io.ralravio.databinding.FragmentPhonenumberBinding
import moxy.MvpView
import moxy.ktx.moxyPresenter
import toothpick.Scope
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

class PhoneNumberFragment : BindingFragment<FragmentPhonenumberBinding>(), MvpView {

    /**
     * The presenter comes from this fragment's Toothpick scope, and Moxy creates it through the
     * lambda.
     */
    private val presenter: PhoneNumberPresenter by moxyPresenter { scope.getInstance(PhoneNumberPresenter::class.java) }

    /**
     * Super runs first, then this scope maps PhoneNumberInteractor to PhoneNumberInteractorImpl.
     */
    override fun installModules(scope: Scope) {
        super.installModules(scope)
        scope.installModules(
            module {
                bind<PhoneNumberInteractor>()
                    .toClass<PhoneNumberInteractorImpl>()
            }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onBinding {
            phoneNumber.addTextChangedListener(object : TextWatcher {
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
                    // The value comes from ccp instead of s, and a null becomes "", so the
                    // presenter always gets a non-null string.
                    val phone = ccp.number ?: ""
                    presenter.onPhoneNumberChange(phone)
                }
            })
            submit.setOnClickListener {
                // This call takes no argument, so the number reaches the presenter only through
                // onPhoneNumberChange.
                presenter.submitPhoneNumber()
            }
            // This links the field to the picker, whose number the listener above reads.
            ccp.registerPhoneNumberTextView(phoneNumber)
            appBar.setNavigationIconListener {
                presenter.onBackPressed()
                hideKeyboard(view)
            }
        }
    }

    override fun onBackPressed() {
        // Unlike the app-bar icon, the system back press does not hide the keyboard.
        presenter.onBackPressed()
    }
}
