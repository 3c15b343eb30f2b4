/*
 * Screen for editing a custom status, either personal or for one organization, chosen by the
 * SetCustomStatusBundle in its arguments. newInstance stores the bundle under ARGUMENTS, the
 * bundle getter reads it back, and installModules binds it, together with the interactor, into the
 * fragment's scope, where the presenter is built. The presenter then sets the title, the input
 * text and the clear button through the view methods, while input edits and the check icon flow
 * back to it.
 */
package io.ralravio.ui.profile.setstatus

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.core.widget.doOnTextChanged
import io.ralravio.R
import io.ralravio.core.presentation.bindings.BindingMvpFragment
import io.ralravio.databinding.FragmentSetCustomStatusBinding
import moxy.ktx.moxyPresenter
import toothpick.Scope
import toothpick.config.Module

class SetCustomStatusMvpFragment : BindingMvpFragment<FragmentSetCustomStatusBinding>(), SetCustomStatusView {

    /**
     * A fragment made without newInstance has no arguments and edits the personal status.
     */
    private val bundle: SetCustomStatusBundle
        get() = arguments?.getSerializable(ARGUMENTS) as? SetCustomStatusBundle ?: SetCustomStatusBundle()

    private val presenter by moxyPresenter { scope.getInstance(SetCustomStatusPresenter::class.java) }

    override fun installModules(scope: Scope) {
        super.installModules(scope)
        scope.installModules(Module().apply {
            bind(SetCustomStatusInteractor::class.java).to(SetCustomStatusInteractorImpl::class.java)
            // The getter decodes the arguments again on every read; this binds the single instance
            // read at install time.
            bind(SetCustomStatusBundle::class.java).toInstance(bundle)
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onBinding {
            appBar.setNavigationIconListener {
                // Only the toolbar back hides the keyboard; the system back through onBackPressed
                // goes straight to the presenter.
                hideKeyboard(view)
                presenter.onBackPressed()
            }
            appBar.setRightIcon(R.drawable.ic_check) { presenter.setCustomStatus() }
            statusInput.doOnTextChanged { text, _, _, _ -> presenter.onStatusChange(text.toString()) }
            clear.setOnClickListener { presenter.onClearClick() }
        }
    }

    override fun setStatus(it: String) {
        // setText fires doOnTextChanged, so the presenter gets this same text back through
        // onStatusChange.
        onBinding { statusInput.setText(it) }
    }

    override fun setOrganizationTitle(title: String) {
        onBinding { appBar.setTitle(title) }
    }

    override fun setCommonStatus() {
        onBinding { appBar.setTitle(getString(R.string.statuses_common)) }
    }

    override fun showRemoveButton() {
        onBinding { clear.isVisible = true }
    }

    override fun onBackPressed() {
        presenter.onBackPressed()
    }

    companion object {
        private const val ARGUMENTS = "arguments"

        fun newInstance(bundle: SetCustomStatusBundle) = SetCustomStatusMvpFragment().apply {
            arguments = Bundle().apply { putSerializable(ARGUMENTS, bundle) }
        }
    }
}
