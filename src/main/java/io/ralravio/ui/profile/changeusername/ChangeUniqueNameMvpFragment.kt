/*
 * Fragment that lets the user edit their unique name. It receives a ChangeUsernameBundle through
 * its arguments and adds it to the DI scope together with the interactor implementation. The
 * presenter is then resolved from that scope. Every text edit is forwarded to the presenter, the
 * check icon submits, and the navigation icon hides the keyboard and exits. The show methods only
 * write into the error label.
 */
package io.ralravio.ui.profile.changeusername

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.Fragment
import io.ralravio.R
import io.ralravio.core.extension.BundleExtractorDelegate
import io.ralravio.core.presentation.bindings.BindingMvpFragment
import io.ralravio.databinding.FragmentChangeUniquenameBinding
import moxy.ktx.moxyPresenter
import toothpick.Scope
import toothpick.config.Module

class ChangeUniqueNameMvpFragment :
    BindingMvpFragment<FragmentChangeUniquenameBinding>(),
    ChangeUniqueNameView {

    companion object {
        /**
         * The bundle is stored under the key "arguments", the same key the bundle delegate reads
         * back.
         */
        fun newInstance(bundle: ChangeUsernameBundle) = ChangeUniqueNameMvpFragment().apply {
            arguments = Bundle().also {
                it.putSerializable("arguments", bundle)
            }
        }
    }

    // Reads the bundle passed to newInstance from the fragment arguments
    val bundle: ChangeUsernameBundle by BundleExtractorDelegate { thisRef: Fragment ->
        val value = thisRef.arguments?.get("arguments")
        // A missing value passes this type check but then fails the non-null cast below.
        if (value != null && value !is ChangeUsernameBundle) {
            throw ClassCastException("Property arguments has different class type")
        }
        value as ChangeUsernameBundle
    }

    /**
     * The presenter is resolved from the scope, so it depends on the interactor and bundle
     * bindings installed in installModules.
     */
    private val presenter by moxyPresenter {
        scope.getInstance(ChangeUniqueNamePresenter::class.java)
    }

    /**
     * Held in a field so that exactly this instance can be removed in onDestroyView.
     */
    private var textWatcher: TextWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {}

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        // This fires for every change, including the setText in showCurrentUniquename, so the
        // presenter starts out holding the current name.
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            presenter.onUniquenameTextChanged(s.toString())
        }
    }

    override fun installModules(scope: Scope) {
        super.installModules(scope)

        scope.installModules(
            Module().apply {
                bind(ChangeUsernameInteractor::class.java).to(ChangeUsernameInteractorImpl::class.java)
                // Reading the bundle here triggers the delegate; the presenter then gets the
                // bundle through constructor injection.
                bind(ChangeUsernameBundle::class.java).toInstance(bundle)
            }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onBinding {
            appBar.setNavigationIconListener {
                // Hides the keyboard before the presenter leaves the screen.
                hideKeyboard(view)
                presenter.onBackPressed()
            }

            changeUniquenameEditText.addTextChangedListener(textWatcher)

            appBar.setRightIcon(R.drawable.ic_check) {
                presenter.onSubmitUniquename()
            }
        }
    }

    override fun showCurrentUniquename(uniquename: String) = onBinding {
        changeUniquenameEditText.setText(uniquename)
    }

    /**
     * None of these methods hides the label again, so the latest error stays visible until it is
     * replaced by another.
     */
    override fun showLengthError() = onBinding {
        errorOutput.visibility = View.VISIBLE
        errorOutput.text = getString(R.string.change_uniquename_min_length_error)
    }

    override fun showMatchRuleError() = onBinding {
        errorOutput.visibility = View.VISIBLE
        errorOutput.text = getString(R.string.change_uniquename_rules_error)
    }

    override fun showAlreadyTakenError() = onBinding {
        errorOutput.visibility = View.VISIBLE
        errorOutput.text = getString(R.string.change_uniquename_already_taken)
    }

    override fun showAlreadyChangedError() = onBinding {
        errorOutput.visibility = View.VISIBLE
        errorOutput.text = getString(R.string.change_uniquename_already_changed)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // After the base handling, the presenter exits the flow through its router.
        presenter.onBackPressed()
    }

    override fun onDestroyView() {
        // Detaches the watcher while the binding still exists, before super tears the view down.
        onBinding {
            changeUniquenameEditText.removeTextChangedListener(textWatcher)
        }
        super.onDestroyView()
    }
}
