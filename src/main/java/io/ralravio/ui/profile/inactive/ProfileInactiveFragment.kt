/*
 * Displays a profile's email address and avatar and forwards back, logout and resend taps to a
 * presenter, which pushes data back through showEmail and showAvatar. The presenter comes from the
 * fragment's scope, which installModules extends so that ProfileInactiveInteractor resolves to
 * ProfileInactiveInteractorImpl within it.
 */
package io.ralravio.ui.profile.inactive

import android.os.Bundle
import android.text.InputType
import android.view.View
import android.widget.EditText
import io.ralravio.GlideApp
import io.ralravio.core.structure.BindingFragment
import io.ralravio.databinding.FragmentProfileInactiveBinding
import moxy.ktx.moxyPresenter
import toothpick.Scope
import toothpick.config.Module
import toothpick.ktp.binding.bind

class ProfileInactiveFragment : BindingFragment<FragmentProfileInactiveBinding>(),
    ProfileInactiveView {
    private val presenter: ProfileInactivePresenter by moxyPresenter {
        scope.getInstance(ProfileInactivePresenter::class.java)
    }

    override fun installModules(scope: Scope) {
        super.installModules(scope)
        // This module is added after the base class's modules and applies to anything resolved
        // from this fragment's scope, including the presenter above.
        scope.installModules(Module().apply {
            bind<ProfileInactiveInteractor>().toClass<ProfileInactiveInteractorImpl>()
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onBinding {
            // With TYPE_NULL the field takes no keyboard input, so it only shows the address that
            // showEmail sets.
            userEmail.setInputTypeToNone()
            appBar.setNavigationIconListener { onBackPressed() }
            logout.setOnClickListener { presenter.onLogoutClick() }
            resend.setOnClickListener { presenter.resendEmail() }
        }
    }

    override fun showEmail(email: String) {
        onBinding {
            userEmail.setText(email)
        }
    }

    override fun showAvatar(path: String?) {
        onBinding {
            // Glide loads the path into the image view and ties the request to that view; the path
            // may be null.
            GlideApp.with(profileImage).load(path).into(profileImage)
        }
    }

    override fun onBackPressed() {
        presenter.onBackPressed()
    }

    private fun EditText.setInputTypeToNone() {
        inputType = InputType.TYPE_NULL
    }
}
