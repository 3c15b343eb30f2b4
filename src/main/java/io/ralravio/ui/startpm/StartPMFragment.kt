/*
 * Screen that shows the chosen user's name, takes a message and forwards it to StartPMPresenter.
 * The NewPmBundle attached by newInstance is read back through the bundle delegate. installModules
 * binds it, together with the interactor implementation, into the Toothpick scope, so the
 * presenter resolved from that scope receives both. Back and button taps go to the presenter,
 * which drives the screen back through setPMUserData, showLoading and hideLoading.
 */
package io.ralravio.ui.startpm

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.Fragment
import io.ralravio.core.extension.BundleExtractorDelegate
import io.ralravio.core.extension.setBundle
import io.ralravio.core.model.user.RalravioUser
import io.ralravio.core.presentation.bindings.BindingMvpFragment
import io.ralravio.databinding.FragmentStartpmBinding
import moxy.ktx.MoxyKtxDelegate
import toothpick.Scope
import toothpick.config.Module

class StartPMFragment : BindingMvpFragment<FragmentStartpmBinding>(), StartPMView {
    companion object {
        fun newInstance(bundle: NewPmBundle): Fragment = StartPMFragment()
            .setBundle(bundle)
    }

    private val presenter: StartPMPresenter by MoxyKtxDelegate(
        mvpDelegate,
        StartPMPresenter::class.java.name + ".presenter"
    ) {
        // Resolved from this fragment's scope, so the bindings added in installModules must
        // already be in place when the presenter is first accessed.
        scope.getInstance(StartPMPresenter::class.java)
    }

    // Reads the bundle stored under the "arguments" key of the fragment arguments
    val bundle: NewPmBundle by BundleExtractorDelegate { thisRef: Fragment ->
        val key = "arguments"
        val defaultValue: NewPmBundle? = null
        // When the key is missing, result is null and the final cast throws, so the fragment must
        // be created through newInstance.
        val result = thisRef.arguments?.get(key) ?: defaultValue
        // A value of any other type is rejected with a ClassCastException that names the key.
        if (result != null && result !is NewPmBundle) {
            throw ClassCastException("Property $key has different class type")
        }
        result as NewPmBundle
    }

    override fun installModules(scope: Scope) {
        super.installModules(scope)
        scope.installModules(
            Module().apply {
                bind(StartPMInteractor::class.java).to(StartPMInteractorImpl::class.java)
                // toInstance binds this exact bundle object, which StartPMPresenter takes as a
                // constructor argument.
                bind(NewPmBundle::class.java).toInstance(bundle)
            }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onBinding {
            appBar.setNavigationIconListener {
                presenter.onBackPressed()
            }
            startNewPmBtn.setOnClickListener {
                presenter.submitNewPm(newPmMessage.text.toString())
            }
            newPmMessage.addTextChangedListener(object: TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // The button is enabled only while the field holds text; deleting the last
                    // character both disables it and dims it to half alpha.
                    startNewPmBtn.isEnabled = newPmMessage.text?.length != 0
                    startNewPmBtn.alpha = if(newPmMessage.text?.length == 0) 0.5F else 1.0F
                }

                override fun afterTextChanged(s: Editable?) = Unit
            })
        }
    }

    override fun onBackPressed() {
        presenter.onBackPressed()
    }

    override fun setPMUserData(user: RalravioUser) {
        onBinding {
            userName.text = user.name
        }
    }

    override fun showLoading() {
        onBinding {
            // Disabling during the request stops a second tap from sending the same message again
            // before the first finishes.
            startNewPmBtn.isEnabled = false
            startNewPmBtn.alpha = 0.5F
            progressBar.visibility = View.VISIBLE
        }
    }

    override fun hideLoading() {
        onBinding {
            // Re-enables whatever the field holds; the empty check in the text watcher runs again
            // only on the next edit.
            startNewPmBtn.isEnabled = true
            startNewPmBtn.alpha = 1.0F
            progressBar.visibility = View.GONE
        }
    }
}
