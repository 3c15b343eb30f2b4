/*
 * A screen for editing the four addresses of an Endpoint by hand and saving them as a manual
 * endpoint. newInstance puts an EndpointBundle into the arguments. installModules reads it back
 * through bundle and binds it, together with EditServerAddressInteractorImpl, into the Toothpick
 * scope that supplies the Moxy presenter. Each of the four text fields forwards every change to
 * the presenter, and the presenter fills the fields through the set methods. The save button hands
 * control to the presenter, which later calls restartApp to relaunch AppActivity and end the
 * process.
 */
package io.ralravio.ui.advancedoptions.editserveraddress.customedit

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import io.ralravio.core.extension.BundleExtractorDelegate
import io.ralravio.core.presentation.bindings.BindingMvpFragment
import io.ralravio.databinding.FragmentChangeApiServerManualBinding
import io.ralravio.ui.AppActivity
import io.ralravio.ui.advancedoptions.editserveraddress.EditServerAddressInteractor
import io.ralravio.ui.advancedoptions.editserveraddress.EditServerAddressInteractorImpl
import moxy.ktx.moxyPresenter
import toothpick.Scope
import toothpick.config.Module

class ManualEditAddressMvpFragment : BindingMvpFragment<FragmentChangeApiServerManualBinding>(),
    ManualEditAddressView {
    companion object {
        private const val ARGUMENTS_KEY = "arguments"

        /**
         * The argument is stored as a Serializable under ARGUMENTS_KEY, the same key the bundle
         * delegate looks up.
         */
        fun newInstance(bundle: EndpointBundle) = ManualEditAddressMvpFragment().apply {
            arguments = bundleOf(ARGUMENTS_KEY to bundle)
        }
    }

    // Endpoint passed to newInstance; fails if the argument is missing or of another type
    val bundle: EndpointBundle by BundleExtractorDelegate { thisRef: Fragment ->
        val value = thisRef.arguments?.get(ARGUMENTS_KEY)
        // A null value skips this check and reaches the cast below, which throws because
        // EndpointBundle is non-null.
        if (value != null && value !is EndpointBundle) {
            throw ClassCastException("Property $ARGUMENTS_KEY has different class type")
        }
        value as EndpointBundle
    }

    /**
     * The presenter comes from the fragment's scope, so its injected EndpointBundle and interactor
     * depend on the bindings made in installModules.
     */
    private val presenter: ManualEditAddressPresenter by moxyPresenter {
        scope.getInstance(ManualEditAddressPresenter::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onBinding {
            appBar.setNavigationIconListener {
                this@ManualEditAddressMvpFragment.hideKeyboard(view)
                presenter.onBackPressed()
            }
            // setText in setServerAddressText also fires this watcher, so the endpoint values
            // shown on first attach reach the presenter's fields, not only what the user types; an
            // emptied field sends an empty string.
            editApi.editText?.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {}
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    presenter.onApiChanged(s.toString())
                }
            })
            editFileService.editText?.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {}
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    presenter.onFileServiceChanged(s.toString())
                }
            })
            editSocket.editText?.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {}
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    presenter.onSocketChanged(s.toString())
                }
            })
            editFrontend.editText?.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {}
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    presenter.onFrontendChanged(s.toString())
                }
            })
            // Saving uses only the values the watchers last forwarded, not a fresh read of the
            // fields.
            save.setOnClickListener {
                presenter.saveAddress()
            }
        }
    }

    override fun installModules(scope: Scope) {
        super.installModules(scope)
        scope.installModules(
            Module().apply {
                bind(EditServerAddressInteractor::class.java).to(EditServerAddressInteractorImpl::class.java)
                // Reading bundle here needs the arguments set by newInstance; without this binding
                // the presenter's constructor could not receive the endpoint.
                bind(EndpointBundle::class.java).toInstance(bundle)
            }
        )

    }

    /**
     * Back presses take the same exit path as the toolbar navigation icon.
     */
    override fun onBackPressed() {
        presenter.onBackPressed()
    }

    override fun setServerAddressText(s: String) {
        onBinding {
            editApi.editText?.setText(s)
        }
    }

    override fun setFileServiceAddress(s: String) {
        onBinding {
            editFileService.editText?.setText(s)
        }
    }

    override fun setSocketAddress(s: String) {
        onBinding {
            editSocket.editText?.setText(s)
        }
    }

    override fun setFrontendAddress(s: String) {
        onBinding {
            editFrontend.editText?.setText(s)
        }
    }

    override fun restartApp() {
        hideKeyboard(view)
        val intent = Intent(requireContext(), AppActivity::class.java)
        // NEW_TASK with CLEAR_TASK opens AppActivity as the root of a fresh task; exit(0) then
        // ends the current process, so nothing built in memory before the endpoint change is kept.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
        Runtime.getRuntime().exit(0)
    }
}
