/*
 * Screen asking for the two-step code. It forwards the code field, submit, the drop-two-step link
 * and the change-user link to TwoStepPresenter. The presenter drives a progress dialog and can
 * reveal the support link, which then stays visible. The interactor implementation is bound into
 * the fragment's scope, where the presenter is created.
 */
package io.ralravio.ui.twostep

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.core.widget.doOnTextChanged
import io.ralravio.core.presentation.bindings.BindingMvpFragment
import io.ralravio.databinding.FragmentTwoStepBinding
import moxy.ktx.moxyPresenter
import toothpick.Scope
import toothpick.config.Module

class TwoStepMvpFragment : BindingMvpFragment<FragmentTwoStepBinding>(), TwoStepView {

    private val presenter by moxyPresenter {
        scope.getInstance(TwoStepPresenter::class.java)
    }

    override fun installModules(scope: Scope) {
        super.installModules(scope)
        scope.installModules(Module().apply {
            bind(TwoStepInteractor::class.java).to(TwoStepInteractorImpl::class.java)
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onBinding {
            appBar.setNavigationIconListener { presenter.onBackPressed() }
            codeEditText.doOnTextChanged { text, _, _, _ -> presenter.onCodeInput(text.toString()) }
            submit.setOnClickListener { presenter.submitClick() }
            dropTwoStep.setOnClickListener { presenter.onDropTwoStepClick() }
            changeUser.setOnClickListener { presenter.onChangeUserClick() }
        }
    }

    override fun showProgress(b: Boolean) {
        // Uses the base fragment's progress dialog rather than a view in this layout.
        showProgressDialog(b)
    }

    override fun showSupport() {
        onBinding { writeToSupport.isVisible = true }
    }

    override fun onBackPressed() {
        presenter.onBackPressed()
    }
}
