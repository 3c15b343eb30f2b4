/*
 * Screen for editing the user's unique name. The caller passes a ChangeUsernameBundle through
 * newInstance, and installModules puts it into the DI scope next to the interactor implementation.
 * Every edit in the text field is reported to the presenter, and the check icon in the app bar
 * submits the name. The presenter shows the stored name through showCurrentUsername. One
 * TextWatcher is added when the view is created and removed again before the view is destroyed.
 */
package io.ralravio.ui.profile.changeusername

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.Fragment
import io.ralravio.R
import io.ralravio.core.extension.BundleExtractorDelegate
import io.ralravio.core.structure.BindingFragment
import io.ralravio.databinding.FragmentChangeUsernameBinding
import moxy.ktx.MoxyKtxDelegate
import toothpick.Scope
import toothpick.config.Module

class ChangeUserNameFragment : BindingFragment<FragmentChangeUsernameBinding>(), ChangeUserNameView {

    companion object {
        private const val ARGUMENTS_KEY = "arguments"

        /**
         * The bundle is stored as a Serializable under ARGUMENTS_KEY, and the `bundle` property
         * reads it back under the same key, so both must use the same constant.
         */
        fun newInstance(bundle: ChangeUsernameBundle) =
            ChangeUserNameFragment().apply {
                this.arguments = Bundle().apply {
                    putSerializable(ARGUMENTS_KEY, bundle)
                }
            }
    }

    // Reads the bundle passed to newInstance; fails if it is missing or of another type
    val bundle: ChangeUsernameBundle by BundleExtractorDelegate { thisRef: Fragment ->
        val key = ARGUMENTS_KEY
        val defaultValue: ChangeUsernameBundle? = null
        val result = thisRef.arguments?.get(key) ?: defaultValue
        if (result != null && result !is ChangeUsernameBundle) {
            throw ClassCastException("Property $key has different class type")
        }
        // Casting null to this non-nullable type also throws, so missing arguments fail here
        // rather than at the type check above.
        result as ChangeUsernameBundle
    }
    /**
     * The presenter is created lazily from the fragment's DI scope, under a tag built from the
     * presenter's class name. Because it comes from the scope, installModules must have run before
     * the presenter is first used.
     */
    private val presenter: ChangeUserNamePresenter by MoxyKtxDelegate(
        mvpDelegate,
        ChangeUserNamePresenter::class.java.name + ".presenter"
    ) { scope.getInstance(ChangeUserNamePresenter::class.java) }

    /**
     * The watcher is kept in a field so that the same instance can be removed in onDestroyView.
     * Each change passes the whole current text, not just the changed part.
     */
    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            presenter.onUniquenameTextChanged(s.toString())
        }

        override fun afterTextChanged(s: Editable?) {}

    }

    /**
     * Reading `bundle` here requires the arguments to be set already, so the fragment must be
     * created through newInstance.
     */
    override fun installModules(scope: Scope) {
        super.installModules(scope)

        val insceneModule = Module().apply {
            bind(ChangeUsernameInteractor::class.java).to(ChangeUsernameInteractorImpl::class.java)
            bind(ChangeUsernameBundle::class.java).toInstance(bundle)
        }

        scope.installModules(insceneModule)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        onBinding {
            appBar.setNavigationIconListener {
                // The keyboard is hidden before the presenter handles navigation, so it does not
                // stay open after leaving this screen.
                hideKeyboard(view)
                presenter.onBackPressed()
            }
            changeUsernameEditText.addTextChangedListener(textWatcher)

            appBar.setRightIcon(R.drawable.ic_check) {
                presenter.onSubmitUniquename()
            }
        }
    }

    override fun showCurrentUsername(username: String) {
        onBinding {
            // If the watcher is already attached, setText also fires onTextChanged, and the
            // presenter then gets this name through onUniquenameTextChanged.
            changeUsernameEditText.setText(username)
        }
    }

    override fun onDestroyView() {
        onBinding {
            // The watcher is removed before super.onDestroyView(), while the binding can still be
            // reached.
            changeUsernameEditText.removeTextChangedListener(textWatcher)
        }
        super.onDestroyView()
    }
    override fun onBackPressed() {
        super.onBackPressed()
        presenter.onBackPressed()
    }
}
