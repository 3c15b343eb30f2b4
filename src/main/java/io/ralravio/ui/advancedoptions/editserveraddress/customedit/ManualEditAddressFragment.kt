/*
 * Shows a form where four server addresses are edited by hand: API, file service, socket and
 * frontend. Each keystroke is forwarded to the presenter by field, and the presenter fills the
 * fields back through the four setters. The presenter also handles saving, via the save button,
 * and navigation, via the toolbar icon and the back action. The EndpointBundle and the interactor
 * binding are installed into the injection scope, so the arguments must be set, as newInstance
 * does, before the scope is built and the presenter is resolved from it. When the presenter asks
 * for a restart, restartApp relaunches the app and ends the process.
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
import io.ralravio.core.structure.BindingFragment
import io.ralravio.databinding.FragmentChangeApiServerManualBinding
import io.ralravio.ui.AppActivity
import io.ralravio.ui.advancedoptions.editserveraddress.EditServerAddressInteractor
import io.ralravio.ui.advancedoptions.editserveraddress.EditServerAddressInteractorImpl
import moxy.ktx.MoxyKtxDelegate
import toothpick.Scope
import toothpick.ktp.binding.module

class ManualEditAddressFragment :
    BindingFragment<FragmentChangeApiServerManualBinding>(),
    ManualEditAddressView {

    // Reads the EndpointBundle passed under the "arguments" key; a missing value fails the non-null cast
    val bundle: EndpointBundle by BundleExtractorDelegate { thisRef: Fragment ->
        val key = "arguments"
        val value = thisRef.arguments?.get(key)
        // A present value of another type is rejected with a message naming the key, while null
        // falls through to the cast below.
        if (value != null && value !is EndpointBundle) {
            throw ClassCastException("Property $key has different class type")
        }
        value as EndpointBundle
    }

    /**
     * The presenter is kept by the Moxy delegate under this class-name tag, and the factory runs
     * only when no stored instance exists. It is built from the scope, so it sees the bindings
     * from installModules.
     */
    internal val presenter: ManualEditAddressPresenter by MoxyKtxDelegate(
        mvpDelegate,
        ManualEditAddressPresenter::class.java.name + ".presenter"
    ) {
        scope.getInstance(ManualEditAddressPresenter::class.java)
    }

    override fun installModules(scope: Scope) {
        super.installModules(scope)
        scope.installModules(
            module {
                bind(EditServerAddressInteractor::class.java)
                    .to(EditServerAddressInteractorImpl::class.java)

                // Reading bundle here pulls it from the fragment arguments during scope setup, so
                // missing arguments fail at this point.
                bind(EndpointBundle::class.java).toInstance(bundle)
            }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onBinding {
            appBar.setNavigationIconListener {
                hideKeyboard(view)
                presenter.onBackPressed()
            }

            // Each field sends its full current text on every change, so the presenter always
            // holds the latest value. If editText is null, no watcher is attached and that field
            // never reaches the presenter.
            editApi.editText?.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    presenter.onApiChanged(s.toString())
                }
            })

            editFileService.editText?.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    presenter.onFileServiceChanged(s.toString())
                }
            })

            editSocket.editText?.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    presenter.onSocketChanged(s.toString())
                }
            })

            editFrontend.editText?.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    presenter.onFrontendChanged(s.toString())
                }
            })

            save.setOnClickListener { presenter.saveAddress() }
        }
    }

    /**
     * setText fires the TextWatcher above, so the value set by the presenter comes straight back
     * through onApiChanged. The other three setters loop back in the same way.
     */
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

    /**
     * The new activity is launched in a fresh task that clears the old one before exit(0) ends the
     * process, so the next start reads the saved addresses from scratch.
     */
    override fun restartApp() {
        hideKeyboard(view)
        val intent = Intent(requireContext(), AppActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        Runtime.getRuntime().exit(0)
    }

    /**
     * Back goes to the same presenter call as the toolbar navigation icon, without hiding the
     * keyboard.
     */
    override fun onBackPressed() {
        presenter.onBackPressed()
    }

    companion object {
        /**
         * The bundle is stored under the same "arguments" key that the bundle delegate reads.
         */
        fun newInstance(bundle: EndpointBundle): ManualEditAddressFragment {
            val fragment = ManualEditAddressFragment()
            fragment.arguments = bundleOf("arguments" to bundle)
            return fragment
        }
    }
}
