/*
 * Shows the recovery-code step: the email bundle from the arguments is bound into the DI scope
 * next to the interactor binding, so the presenter can be built from that scope. Code edits and
 * the next, cancel and back actions go to the presenter, which reports a rejected code back
 * through showFieldError.
 */
package io.ralravio.ui.passwordrecovery

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.Fragment
import io.ralravio.R
import io.ralravio.core.extension.BundleExtractorDelegate
import io.ralravio.core.presentation.bindings.BindingMvpFragment
import io.ralravio.databinding.FragmentPasswordRecoveryStep2Binding
import io.ralravio.ui.profile.changepassword.EmailBundle
import moxy.ktx.moxyPresenter
import toothpick.Scope
import toothpick.config.Module

class PasswordRecoveryStep2MvpFragment :
    BindingMvpFragment<FragmentPasswordRecoveryStep2Binding>(), PasswordRecoverStep2View {

    /**
     * Created from the scope on first access, and it depends on the interactor and EmailBundle
     * bindings, so installModules must run before anything touches the presenter.
     */
    private val presenter by moxyPresenter {
        scope.getInstance(PasswordRecoveryStep2Presenter::class.java)
    }

    // Reads the EmailBundle argument, failing when it is missing or of another type
    private val bundle: EmailBundle by BundleExtractorDelegate { thisRef: Fragment ->
        val value = thisRef.arguments?.get(ARGUMENTS)
        if (value != null && value !is EmailBundle) {
            throw ClassCastException("Property $ARGUMENTS has different class type")
        }
        value as EmailBundle
    }

    companion object {
        private const val ARGUMENTS = "arguments"

        /**
         * Stores the bundle as a serializable under the same key that the bundle delegate reads,
         * so fragments should be built here and not with the bare constructor.
         */
        fun newInstance(bundle: EmailBundle) = PasswordRecoveryStep2MvpFragment().apply {
            arguments = Bundle().apply { putSerializable(ARGUMENTS, bundle) }
        }
    }

    override fun installModules(scope: Scope) {
        super.installModules(scope)
        val module = Module().apply {
            bind(PasswordRecoveryInteractor::class.java).to(PasswordRecoveryInteractorImpl::class.java)
            // Binds the argument instance, so the presenter's constructor gets the same
            // EmailBundle this fragment was created with.
            bind(EmailBundle::class.java).toInstance(bundle)
        }
        scope.installModules(module)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onBinding {
            appBar.setNavigationIconListener {
                presenter.onBackPressed()
            }
            // Each change sends the full current text, so the presenter holds the latest value
            // rather than only the edited part.
            recoveryCode.addTextChangedListener(codeListener)
            next.setOnClickListener { presenter.onNextClick() }
            cancel.setOnClickListener { presenter.cancelRecovery() }
        }
    }

    override fun onDestroyView() {
        onBinding {
            // Paired with the add in onViewCreated, so the old view's watcher stops sending text
            // to the presenter once the view is destroyed.
            recoveryCode.removeTextChangedListener(codeListener)
        }
        super.onDestroyView()
    }

    override fun onBackPressed() {
        presenter.onBackPressed()
    }

    override fun showFieldError() {
        onBinding {
            recoveryCode.error = resources.getString(R.string.invalid_code)
        }
    }

    private val codeListener = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            presenter.onCodeChanged(s.toString())
        }

        override fun afterTextChanged(s: Editable?) {}
    }
}
