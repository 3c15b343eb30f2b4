/*
 * Hosts the phone-entry step. It installs the interactor binding into the fragment's scope and
 * obtains the presenter from that same scope. It then wires the navigation icon, cancel, next and
 * system back actions to the presenter.
 */
package io.ralravio.ui.profile.twoStepEnable

import android.os.Bundle
import android.view.View
import android.widget.EditText
import io.ralravio.core.presentation.bindings.BindingMvpFragment
import io.ralravio.databinding.FragmentTwoStepEnableStep1Binding
import moxy.MvpView
import moxy.ktx.moxyPresenter
import toothpick.Scope
import toothpick.config.Module

class Step1AddPhoneMvpFragment : BindingMvpFragment<FragmentTwoStepEnableStep1Binding>(), MvpView {

    private val presenter by moxyPresenter {
        scope.getInstance(Step1AddPhonePresenter::class.java)
    }

    override fun installModules(scope: Scope) {
        super.installModules(scope)
        scope.installModules(
            Module().apply {
                // This binding lets Step1AddPhonePresenter receive a Step1AddPhoneInteractor
                // through its constructor from this scope.
                bind(Step1AddPhoneInteractor::class.java)
                    .to(Step1AddPhoneInteractorImpl::class.java)
            }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        onBinding {
            appBar.setNavigationIconListener {
                // The keyboard is hidden before leaving only on the navigation icon path; cancel
                // and system back go straight to the presenter.
                hideKeyboard(view)
                presenter.goBack()
            }
            // Registers addPhone with ccp, which is where fullNumber is read from when next is
            // clicked.
            ccp.registerCarrierNumberEditText(addPhone as EditText?)

            cancel.setOnClickListener {
                presenter.goBack()
            }

            next.setOnClickListener {
                // A null fullNumber is sent as an empty string, and the presenter still calls the
                // repository with it.
                presenter.savePhoneNumber(ccp.fullNumber ?: "")
            }
        }
    }

    override fun onBackPressed() {
        presenter.goBack()
    }
}
