/*
 * Form for creating an organization. Each change to the title, description or two-step switch is
 * pushed to AddOrganizationPresenter as it happens, and the create button calls createOrg. Title
 * problems come back through showTitleRequiredError or showTitleMinSymbolsError. The fragment's
 * scope binds AddOrganizationInteractor to its implementation for the presenter resolved from it.
 */
package io.ralravio.ui.organizations

import android.os.Bundle
import android.view.View
import androidx.core.widget.doAfterTextChanged
import io.ralravio.R
import io.ralravio.core.presentation.bindings.BindingMvpFragment
import io.ralravio.databinding.FragmentAddOrgBinding
import moxy.ktx.moxyPresenter
import toothpick.Scope
import toothpick.config.Module
import toothpick.ktp.binding.bind

class AddOrganizationMvpFragment : BindingMvpFragment<FragmentAddOrgBinding>(), AddOrganizationView {

    private val presenter by moxyPresenter {
        scope.getInstance(AddOrganizationPresenter::class.java)
    }

    override fun installModules(scope: Scope) {
        super.installModules(scope)
        scope.installModules(Module().apply {
            bind<AddOrganizationInteractor>().toClass<AddOrganizationInteractorImpl>()
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onBinding {
            appBar.setNavigationIconListener { presenter.onBackPressed() }
            // Editing clears the title error before reporting the new text, so a shown error
            // disappears as soon as the user types, and the presenter can raise it again later.
            orgTitleEditable.doAfterTextChanged {
                titleLayout.error = null
                presenter.changeTitle(it.toString())
            }
            orgDescriptionEditable.doAfterTextChanged { presenter.changeDesc(it.toString()) }
            enable2Step.setOnCheckedChangeListener { _, isChecked -> presenter.changeEnable(isChecked) }
            createOrgButton.setOnClickListener { presenter.createOrg() }
        }
    }

    override fun showTitleRequiredError() {
        onBinding { titleLayout.error = getString(R.string.field_required) }
    }

    override fun showTitleMinSymbolsError() {
        // The presenter's minimum title length is 2.
        onBinding { titleLayout.error = getString(R.string.field_min_symbols, "2") }
    }

    override fun onBackPressed() {
        presenter.onBackPressed()
    }
}
