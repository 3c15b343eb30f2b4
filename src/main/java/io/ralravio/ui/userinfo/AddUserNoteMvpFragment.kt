/*
 * Screen for setting a custom name and a note on another user. newInstance puts the
 * AddUserNoteBundle under the key arguments, the bundle delegate reads it back, and installModules
 * binds it, with the interactor, into the fragment's scope, where AddUserNotePresenter is created.
 * The presenter fills both fields through setNote and setCustomName, and every edit after that,
 * including those fills, flows back through the text watchers.
 */
package io.ralravio.ui.userinfo

import android.os.Bundle
import android.view.View
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import io.ralravio.core.extension.BundleExtractorDelegate
import io.ralravio.core.presentation.bindings.BindingMvpFragment
import io.ralravio.databinding.FragmentSetUserNoteBinding
import moxy.ktx.moxyPresenter
import toothpick.Scope
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

class AddUserNoteMvpFragment : BindingMvpFragment<FragmentSetUserNoteBinding>(), AddUserNoteView {

    companion object {
        fun newInstance(bundle: AddUserNoteBundle): AddUserNoteMvpFragment {
            return AddUserNoteMvpFragment().apply {
                arguments = Bundle().apply { putSerializable("arguments", bundle) }
            }
        }
    }

    val bundle: AddUserNoteBundle by BundleExtractorDelegate { thisRef: Fragment ->
        val key = "arguments"
        val value = thisRef.arguments?.get(key)
        // A value of another type fails with a message naming the key instead of a bare cast
        // error.
        if (value != null && value !is AddUserNoteBundle) {
            throw ClassCastException("Property $key has different class type")
        }
        value as AddUserNoteBundle
    }

    private val presenter: AddUserNotePresenter by moxyPresenter {
        scope.getInstance(AddUserNotePresenter::class.java)
    }

    override fun installModules(scope: Scope) {
        super.installModules(scope)
        scope.installModules(
            module {
                // The bundle is read here, at install time, so the arguments must already be set,
                // as newInstance does.
                bind<AddUserNoteBundle>().toInstance(bundle)
                bind<AddUserNoteInteractor>().toClass<AddUserNoteInteractorImpl>()
            }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        onBinding {
            appBar.setNavigationIconListener { presenter.onBackPressed() }
            back.setOnClickListener { presenter.onBackPressed() }
            // The button carries no text; the presenter submits the name and note it collected
            // from the watchers.
            subminButton.setOnClickListener { presenter.addUserNote() }
            customNameInput.doAfterTextChanged { presenter.onNameChange(it.toString()) }
            noteInput.doAfterTextChanged { presenter.onNoteChange(it.toString()) }
        }
    }

    // setText also fires the watcher, which hands the same text back to the presenter.
    override fun setNote(note: String) {
        onBinding { noteInput.setText(note) }
    }

    override fun setCustomName(name: String) {
        onBinding { customNameInput.setText(name) }
    }

    override fun onBackPressed() {
        presenter.onBackPressed()
    }
}
