/*
 * Shows a user's note on the user-info info tab, and sends a tap on the note area to the
 * presenter, which opens the note editor. newInstance stores a UserInfoBundle under "arguments",
 * and the bundle property reads it back. installModules binds that bundle and an interactor into
 * the fragment's Toothpick scope. The presenter taken from that scope gets them, and it sends the
 * note back through showUserNote.
 */
package io.ralravio.ui.userinfo.tabs

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import io.ralravio.R
import io.ralravio.core.extension.BundleExtractorDelegate
import io.ralravio.core.presentation.bindings.BindingMvpFragment
import io.ralravio.databinding.FragmentUserInfoInformationTabBinding
import io.ralravio.ui.userinfo.UserInfoBundle
import io.ralravio.ui.userinfo.UserInfoInteractor
import io.ralravio.ui.userinfo.UserInfoInteractorImpl
import moxy.ktx.moxyPresenter
import toothpick.Scope
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

class UserInfoTabInfoMvpFragment :
    BindingMvpFragment<FragmentUserInfoInformationTabBinding>(),
    UserInfoTabInfoView {

    companion object {
        fun newInstance(bundle: UserInfoBundle): UserInfoTabInfoMvpFragment {
            return UserInfoTabInfoMvpFragment().apply {
                // The key must match the one the bundle property reads.
                arguments = Bundle().apply { putSerializable("arguments", bundle) }
            }
        }
    }

    val bundle: UserInfoBundle by BundleExtractorDelegate { thisRef: Fragment ->
        val key = "arguments"
        val value = thisRef.arguments?.get(key)
        // A value of another type is reported here. A missing value passes this check and fails at
        // the cast below.
        if (value != null && value !is UserInfoBundle) {
            throw ClassCastException("Property $key has different class type")
        }
        value as UserInfoBundle
    }

    private val presenter: UserInfoTabInfoPresenter by moxyPresenter {
        scope.getInstance(UserInfoTabInfoPresenter::class.java)
    }

    override fun installModules(scope: Scope) {
        super.installModules(scope)
        scope.installModules(
            module {
                // This reads arguments, so the fragment must have been built through newInstance
                // before its scope is set up.
                bind<UserInfoBundle>().toInstance(bundle)
                bind<UserInfoInteractor>().toClass<UserInfoInteractorImpl>()
            }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        onBinding {
            infoLayout.setOnClickListener {
                presenter.onEditNoteClick()
            }
        }
    }

    override fun showUserNote(note: String) {
        onBinding {
            // A blank or empty note shows the title string in its place.
            userNoteText.text = note.ifBlank { getString(R.string.userinfo_fragment_info_tab_note_title) }
        }
    }

}
