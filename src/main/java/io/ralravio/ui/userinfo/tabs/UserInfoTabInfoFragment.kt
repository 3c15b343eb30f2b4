/*
 * Shows a user's note on an info tab and forwards taps on the info layout to the presenter, which
 * answers through showUserNote. newInstance stores a UserInfoBundle under the "arguments" key. The
 * bundle delegate reads it back, and installModules binds it and the interactor into the
 * fragment's Toothpick scope. The Moxy delegate then gets the presenter from that same scope, so
 * the arguments must be set before the scope is built.
 */
package io.ralravio.ui.userinfo.tabs

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import io.ralravio.R
import io.ralravio.core.extension.BundleExtractorDelegate
import io.ralravio.core.structure.BindingFragment
import io.ralravio.databinding.FragmentUserInfoInformationTabBinding
import io.ralravio.ui.userinfo.UserInfoBundle
import io.ralravio.ui.userinfo.UserInfoInteractor
import io.ralravio.ui.userinfo.UserInfoInteractorImpl
import moxy.ktx.MoxyKtxDelegate
import toothpick.Scope
import toothpick.config.Module

class UserInfoTabInfoFragment :
    BindingFragment<FragmentUserInfoInformationTabBinding>(),
    UserInfoTabInfoView {

    // Taken from the "arguments" entry of the fragment arguments
    val bundle: UserInfoBundle by BundleExtractorDelegate { thisRef: Fragment ->
        val key = "arguments"
        val value: Any? = thisRef.arguments?.get(key)
        // A missing entry passes this check but still fails at the cast below, because the cast is
        // to a non-null type.
        if (value != null && value !is UserInfoBundle) {
            throw ClassCastException("Property $key has different class type")
        }
        value as UserInfoBundle
    }

    private val presenter: UserInfoTabInfoPresenter by MoxyKtxDelegate(
        mvpDelegate,
        UserInfoTabInfoPresenter::class.java.name + ".presenter"
    ) {
        // This runs only on the first access, and it needs the bindings from installModules to
        // already be in the scope.
        scope.getInstance(UserInfoTabInfoPresenter::class.java)
    }

    override fun installModules(scope: Scope) {
        super.installModules(scope)
        scope.installModules(
            Module().apply {
                // Reading the bundle here throws if the fragment was not created through
                // newInstance.
                bind(UserInfoBundle::class.java).toInstance(bundle)
                bind(UserInfoInteractor::class.java).to(UserInfoInteractorImpl::class.java)
            }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onBinding {
            infoLayout.setOnClickListener { presenter.onEditNoteClick() }
        }
    }

    override fun showUserNote(note: String) {
        onBinding {
            // A note that is empty or only whitespace shows the title string instead, so the text
            // view never ends up blank.
            userNoteText.text = note.ifBlank { getString(R.string.userinfo_fragment_info_tab_note_title) }
        }
    }

    companion object {
        fun newInstance(bundle: UserInfoBundle): UserInfoTabInfoFragment = UserInfoTabInfoFragment().apply {
            arguments = Bundle().apply {
                // This key must match the "arguments" key that the bundle delegate reads.
                putSerializable("arguments", bundle)
            }
        }
    }
}
