/*
 * Screen for choosing which API server address the app uses. The fragment installs a Toothpick
 * module that binds the interactor implementation into its scope, and the Moxy presenter is
 * resolved from that scope. User actions (back, save, restore default, custom edit, dropdown pick)
 * are forwarded to the presenter. The presenter drives the screen back through the view methods:
 * dropdown items, field text, enabled states and a full app restart. The address field is only
 * filled or listened to when it is a MaterialAutoCompleteTextView; otherwise those calls do
 * nothing.
 */
package io.ralravio.ui.advancedoptions.editserveraddress

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import io.ralravio.core.extension.isRalravioApp
import io.ralravio.core.model.Endpoint
import io.ralravio.core.structure.BindingFragment
import io.ralravio.databinding.FragmentChangeApiServerBinding
import io.ralravio.ui.AppActivity
import moxy.ktx.moxyPresenter
import toothpick.Scope
import toothpick.config.Module
import toothpick.ktp.binding.bind

class EditServerAddressFragment : BindingFragment<FragmentChangeApiServerBinding>(),
    EditServerAddressView {
    /**
     * Resolved from the fragment's scope, so it depends on the interactor binding added in
     * installModules.
     */
    private val presenter by moxyPresenter {
        scope.getInstance<EditServerAddressPresenter>(
            EditServerAddressPresenter::class.java
        )
    }

    override fun installModules(scope: Scope) {
        super.installModules(scope)
        scope.installModules(Module().apply {
            bind<EditServerAddressInteractor>().toClass<EditServerAddressInteractorImpl>()
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        onBinding {
            // GONE also drops the link's layout space, not just its visibility.
            if (isRalravioApp()) {
                addressesLink.visibility = View.VISIBLE
            } else {
                addressesLink.visibility = View.GONE
            }

            appBar.setNavigationIconListener {
                // The keyboard is hidden before the presenter handles navigation away from the
                // screen.
                hideKeyboard(view)
                presenter.onBackPressed()
            }

            save.setOnClickListener {
                presenter.saveAddress()
            }

            restoreDefault.setOnClickListener {
                presenter.restoreDefault()
            }

            edit.setOnClickListener {
                presenter.goToCustomEdit()
            }

            onDropdownSelectedListener()
        }
    }

    private fun onDropdownSelectedListener() {
        onBinding {
            (apiServerUrl as? MaterialAutoCompleteTextView)?.setOnItemClickListener { parent, view, position, id ->
                presenter.onDropdownSelected(parent?.getItemAtPosition(position) as String)
            }
        }
    }

    override fun setAvailableEndpointsDropdown(endpoints: List<Endpoint>) {
        onBinding {
            // The dropdown lists only each endpoint's api string, which is why the click listener
            // can cast the selected item to String. The field is then reset to the default
            // endpoint's api.
            endpoints
                .map { it.api }
                .apply {
                    (apiServerUrl as? MaterialAutoCompleteTextView)?.setSimpleItems(
                        this.toTypedArray()
                    )
                }
            (apiServerUrl as? MaterialAutoCompleteTextView)?.setText(Endpoint.DEFAULT.api, false)
        }
    }

    override fun setCurrentEndpointInput(endpoint: Endpoint) {
        onBinding {
            (apiServerUrl as? MaterialAutoCompleteTextView)?.setText(endpoint.api, false)
        }
    }

    override fun setDropdownEnabled(enabled: Boolean) {
        onBinding {
            // The field and its surrounding layout are toggled together so they stay in the same
            // state.
            apiServerUrl.isEnabled = enabled
            dropDownLayout.isEnabled = enabled
        }
    }

    override fun setSaveButtonEnabled(enabled: Boolean) {
        onBinding {
            save.isEnabled = enabled
        }
    }

    // Relaunches the app in a fresh task and kills the current process
    override fun restartApp() {
        // With NEW_TASK, CLEAR_TASK removes the existing task before the activity starts. exit(0)
        // then ends the process outright.
        hideKeyboard(view)
        val intent = Intent(requireContext(), AppActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
        Runtime.getRuntime().exit(0)
    }

    /**
     * System back goes through the same presenter path as the toolbar navigation icon, but without
     * hiding the keyboard.
     */
    override fun onBackPressed() {
        presenter.onBackPressed()
    }
}
