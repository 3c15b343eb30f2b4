/*
 * Shows the first recovery step, where the user types an email, and passes every input event to a
 * presenter that holds the state and does the work. Moxy keeps the presenter under a fixed key and
 * takes it from the fragment's dependency scope, where the interactor binding is installed.
 */
package io.ralravio.ui.passwordrecovery

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import io.ralravio.core.presentation.bindings.BindingMvpFragment
import io.ralravio.databinding.FragmentPasswordRecoveryStep1Binding

import moxy.MvpView
import moxy.ktx.MoxyKtxDelegate

import toothpick.Scope
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

class PasswordRecoveryStep1MvpFragment : BindingMvpFragment<FragmentPasswordRecoveryStep1Binding>(), MvpView {

    private val presenter: PasswordRecoveryStep1Presenter by MoxyKtxDelegate(
        mvpDelegate,
        PasswordRecoveryStep1Presenter::class.java.name + ".presenter"
    ) { scope.getInstance(PasswordRecoveryStep1Presenter::class.java) }

    private val emailListener = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {}

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        // Sends the full current text on every change, so the presenter always holds the latest
        // email.
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            presenter.onEmailChanged(s.toString())
        }

    }

    override fun installModules(scope: Scope) {
        super.installModules(scope)
        // Binds the interactor in this fragment's scope, so the presenter fetched from the same
        // scope can be constructed.
        scope.installModules(module {
            bind<PasswordRecoveryInteractor>().toClass<PasswordRecoveryInteractorImpl>()
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        onBinding {
            appBar.setNavigationIconListener { presenter.onBackPressed() }

            email.addTextChangedListener(emailListener)
            next.setOnClickListener { presenter.onNextClick() }
            cancel.setOnClickListener { presenter.cancelRecovery() }
        }
    }

    /**
     * The watcher is a fragment field, so it is detached here and attached again in onViewCreated
     * when the view is rebuilt.
     */
    override fun onDestroyView() {
        onBinding {
            email.removeTextChangedListener(emailListener)
        }
        super.onDestroyView()
    }

    override fun onBackPressed() {
        presenter.onBackPressed()
    }
}
