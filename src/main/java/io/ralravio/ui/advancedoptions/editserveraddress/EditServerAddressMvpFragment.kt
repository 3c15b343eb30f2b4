/*
 * Shows the API server address screen and passes every user action to EditServerAddressPresenter.
 * The presenter calls back through the EditServerAddressView methods to fill the dropdown, toggle
 * controls and restart the app. The interactor binding is installed into this fragment's Toothpick
 * scope, and the presenter is resolved from that same scope.
 */
package io.ralravio.ui.advancedoptions.editserveraddress

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import io.ralravio.core.extension.isRalravioApp
import io.ralravio.core.model.Endpoint
import io.ralravio.core.presentation.bindings.BindingMvpFragment
import io.ralravio.databinding.FragmentChangeApiServerBinding
import io.ralravio.ui.AppActivity
import kotlin.system.exitProcess
import moxy.ktx.moxyPresenter
import toothpick.Scope
import toothpick.config.Module

class EditServerAddressMvpFragment : BindingMvpFragment<FragmentChangeApiServerBinding>(), EditServerAddressView {
    /**
     * The presenter is resolved from the scope, so the interactor binding added in installModules
     * must already be in place when this first runs.
     */
    private val presenter by moxyPresenter {
        scope.getInstance(EditServerAddressPresenter::class.java)
    }

    override fun installModules(scope: Scope) {
        super.installModules(scope)
        scope.installModules(Module().apply {
            bind(EditServerAddressInteractor::class.java).to(EditServerAddressInteractorImpl::class.java)
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onBinding {
            // The addresses link is shown only when isRalravioApp() is true.
            if (isRalravioApp()) {
                addressesLink.visibility = View.VISIBLE
            } else {
                addressesLink.visibility = View.GONE
            }
            appBar.setNavigationIconListener {
                // The keyboard is hidden before navigating away so it does not stay open over the
                // next screen.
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

    private fun onDropdownSelectedListener() = onBinding {
        // If apiServerUrl is not a MaterialAutoCompleteTextView, the cast yields null and no
        // listener is attached.
        val dropDown = apiServerUrl as? MaterialAutoCompleteTextView
        dropDown?.setOnItemClickListener { parent, _, position, _ ->
            val text = parent?.getItemAtPosition(position) as String
            presenter.onDropdownSelected(text)
        }
    }

    override fun setAvailableEndpointsDropdown(endpoints: List<Endpoint>) = onBinding {
        val urls = endpoints.map { it.api }
        val dropDown = apiServerUrl as? MaterialAutoCompleteTextView
        dropDown?.setSimpleItems(urls.toTypedArray())
        // The text is reset to the default endpoint rather than the current one, so
        // setCurrentEndpointInput must run afterwards to show the current endpoint; false keeps
        // the filter list from popping up.
        dropDown?.setText(Endpoint.DEFAULT.api, false)
    }

    override fun setCurrentEndpointInput(endpoint: Endpoint) = onBinding {
        val dropDown = apiServerUrl as? MaterialAutoCompleteTextView
        dropDown?.setText(endpoint.api, false)
    }

    override fun setDropdownEnabled(enabled: Boolean) = onBinding {
        // Both the field and its surrounding layout are disabled, so the whole control looks and
        // acts inactive.
        apiServerUrl.isEnabled = enabled
        dropDownLayout.isEnabled = enabled
    }

    override fun setSaveButtonEnabled(enabled: Boolean) = onBinding {
        save.isEnabled = enabled
    }

    override fun restartApp() {
        hideKeyboard(view)
        val intent = Intent(requireContext(), AppActivity::class.java)
        // Together these flags start AppActivity in a fresh task and clear the existing ones, and
        // exitProcess then kills the process so all in-memory state is rebuilt from scratch.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
        exitProcess(0)
    }

    override fun onBackPressed() {
        // System back goes to the same presenter call as the toolbar icon, but without hiding the
        // keyboard first.
        presenter.onBackPressed()
    }
}
