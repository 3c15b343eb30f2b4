/*
 * Shows a screen for editing a unique name, sending each text change, submit tap and back action
 * to a Moxy presenter, and showing the presenter's errors in a single error field. The bundle
 * passed to newInstance is stored under the "arguments" key and read back lazily by a delegate.
 * installModules binds that bundle and the interactor implementation into the Toothpick scope that
 * the presenter is taken from. The text watcher is attached in onViewCreated and detached in
 * onDestroyView.
 */
package io.ralravio.ui.profile.changeusername

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.Fragment
import io.ralravio.core.extension.BundleExtractorDelegate
import io.ralravio.core.structure.BindingFragment
import io.ralravio.databinding.FragmentChangeUniquenameBinding
import moxy.ktx.MoxyKtxDelegate
import toothpick.Scope
import toothpick.config.Module

class ChangeUniqueNameFragment : BindingFragment<FragmentChangeUniquenameBinding>(),
    ChangeUniqueNameView {
    companion object {
        fun newInstance(bundle: ChangeUsernameBundle): ChangeUniqueNameFragment {
            val fragment = ChangeUniqueNameFragment()
            val args = Bundle()
            // This key must match the key read in the bundle delegate below, or the lookup finds
            // nothing.
            args.putSerializable("arguments", bundle)
            fragment.arguments = args
            return fragment
        }
    }

    // Reads the bundle passed to newInstance from the fragment arguments
    val bundle: ChangeUsernameBundle by BundleExtractorDelegate { thisRef: Fragment ->
        val key = "arguments"
        val value = thisRef.arguments?.get(key)
        // A null value passes this check, so a missing argument fails at the non-null cast below
        // instead.
        if (value != null && value !is ChangeUsernameBundle) {
            throw ClassCastException("Property $key has different class type")
        }
        value as ChangeUsernameBundle
    }

    /**
     * Moxy stores the presenter under this tag and calls the factory lambda only when no presenter
     * is stored under it yet.
     */
    private val presenter: ChangeUniqueNamePresenter by MoxyKtxDelegate(
        mvpDelegate,
        ChangeUniqueNamePresenter::class.java.name + ".presenter"
    ) { scope.getInstance(ChangeUniqueNamePresenter::class.java) }

    private var textWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        // Passes the whole current text, not just the changed part, so setText in
        // showCurrentUniquename also reaches the presenter once the watcher is attached.
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            presenter.onUniquenameTextChanged(s.toString())
        }
    }

    override fun installModules(scope: Scope) {
        super.installModules(scope)

        val module = Module()
        module.bind(ChangeUsernameInteractor::class.java).to(ChangeUsernameInteractorImpl::class.java)
        module.bind(ChangeUsernameBundle::class.java).toInstance(bundle)
        scope.installModules(module)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        onBinding {
            appBar.setNavigationIconListener {
                hideKeyboard(view)
                presenter.onBackPressed()
            }
            changeUniquenameEditText.addTextChangedListener(textWatcher)
            appBar.setRightIcon(io.ralravio.R.drawable.ic_check) { presenter.onSubmitUniquename() }
        }
    }


    override fun showCurrentUniquename(uniquename: String) {
        onBinding {
            changeUniquenameEditText.setText(uniquename)
        }
    }


    override fun showLengthError() {
        onBinding {
            // All four error methods write to this one view, so each call replaces the previous
            // message, and no shown code hides it again.
            errorOutput.visibility = View.VISIBLE
            errorOutput.text =
                getString(io.ralravio.R.string.change_uniquename_min_length_error)
        }
    }

    override fun showMatchRuleError() {
        onBinding {
            errorOutput.visibility = View.VISIBLE
            errorOutput.text =
                getString(io.ralravio.R.string.change_uniquename_rules_error)
        }
    }

    override fun showAlreadyTakenError() {
        onBinding {
            errorOutput.visibility = View.VISIBLE
            errorOutput.text = getString(io.ralravio.R.string.change_uniquename_already_taken)
        }
    }

    override fun showAlreadyChangedError() {
        onBinding {
            errorOutput.visibility = View.VISIBLE
            errorOutput.text = getString(io.ralravio.R.string.change_uniquename_already_changed)
        }
    }

    /**
     * System back and the app bar arrow both call presenter.onBackPressed, but only the arrow
     * hides the keyboard first.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        presenter.onBackPressed()
    }


    override fun onDestroyView() {
        // Undoes the addTextChangedListener from onViewCreated, and runs before
        // super.onDestroyView, while the views are still bound.
        onBinding {
            changeUniquenameEditText.removeTextChangedListener(textWatcher)
        }
        super.onDestroyView()
    }
}
