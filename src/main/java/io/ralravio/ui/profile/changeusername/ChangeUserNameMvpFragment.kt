/*
 * Hosts the change-username screen. It reads a ChangeUsernameBundle from its arguments and binds
 * it, with the interactor implementation, into its DI scope, from which the presenter is built.
 * Every change to the field's text is forwarded to the presenter, and the check icon submits. The
 * navigation icon and a back press both lead to the presenter's exit.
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
import io.ralravio.databinding.FragmentChangeUsernameBinding
import moxy.ktx.moxyPresenter
import toothpick.Scope
import toothpick.config.Module
import toothpick.ktp.binding.bind

class ChangeUserNameMvpFragment : BindingMvpFragment<FragmentChangeUsernameBinding>(), ChangeUserNameView {

    // Reads the screen arguments stored under the "arguments" key; fails if they are missing or of another type.
    val bundle: ChangeUsernameBundle by BundleExtractorDelegate { thisRef: Fragment ->
        val key = "arguments"
        val value = thisRef.arguments?.get(key)
        if (value != null && value !is ChangeUsernameBundle) {
            throw ClassCastException("Property $key has different class type")
        }
        value as ChangeUsernameBundle
    }

    /**
     * The presenter's constructor needs the interactor and the bundle, which the scope can only
     * supply once installModules has bound them.
     */
    private val presenter by moxyPresenter { scope.getInstance(ChangeUserNamePresenter::class.java) }

    /**
     * One watcher object lives as long as the fragment, so it is added to each newly created view
     * and removed from the old one.
     */
    private var textWatcher: TextWatcher = object : TextWatcher {

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            presenter.onUniquenameTextChanged(s.toString())
        }

        override fun afterTextChanged(s: Editable?) {}
    }

    override fun installModules(scope: Scope) {
        super.installModules(scope)
        scope.installModules(
            Module().apply {
                bind<ChangeUsernameInteractor>().toClass<ChangeUsernameInteractorImpl>()
                // Reading bundle here needs the "arguments" entry that newInstance sets; a
                // fragment created any other way fails at this point.
                bind(ChangeUsernameBundle::class.java).toInstance(bundle)
            }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onBinding {
            appBar.setNavigationIconListener {
                // The keyboard is hidden before exiting so it does not stay open over the previous
                // screen.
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
            // While the watcher is registered, setText fires onTextChanged, so the presenter's
            // stored name starts as the shown name rather than empty.
            changeUsernameEditText.setText(username)
        }
    }

    override fun onDestroyView() {
        onBinding {
            // Detached before super.onDestroyView so the old view stops reporting text to the
            // presenter.
            changeUsernameEditText.removeTextChangedListener(textWatcher)
        }
        super.onDestroyView()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        presenter.onBackPressed()
    }

    companion object {

        fun newInstance(bundle: ChangeUsernameBundle) = ChangeUserNameMvpFragment().apply {
            // The key must match the one the bundle delegate reads, and putSerializable requires
            // ChangeUsernameBundle to be Serializable.
            arguments = Bundle().apply { putSerializable("arguments", bundle) }
        }

    }

}
