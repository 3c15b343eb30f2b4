/*
 * Shows the inactive-account profile screen and forwards user actions to ProfileInactivePresenter,
 * which Moxy obtains from this fragment's Toothpick scope. installModules binds the interactor so
 * the presenter can be built. onViewCreated wires the back, logout and resend controls. showEmail
 * and showAvatar render what the presenter pushes through its view state.
 */
package io.ralravio.ui.profile.inactive

import android.os.Bundle
import android.text.InputType
import android.view.View
import android.widget.EditText

import com.bumptech.glide.Glide

import io.ralravio.core.presentation.bindings.BindingMvpFragment
import io.ralravio.databinding.FragmentProfileInactiveBinding

import moxy.ktx.moxyPresenter

import toothpick.Scope
import toothpick.ktp.binding.module

class ProfileInactiveMvpFragment : BindingMvpFragment<FragmentProfileInactiveBinding>(), ProfileInactiveView {

    /**
     * Looks the presenter up in this fragment's scope, so the interactor binding installed below
     * must be present there.
     */
    private val presenter by moxyPresenter {
        scope.getInstance(ProfileInactivePresenter::class.java)
    }

    override fun installModules(scope: Scope) {
        super.installModules(scope)
        scope.installModules(
            module {
                // Without this binding the presenter's ProfileInactiveInteractor parameter has no
                // implementation to inject.
                bind(ProfileInactiveInteractor::class.java).to(ProfileInactiveInteractorImpl::class.java)
            }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onBinding {
            setInputTypeToNone(userEmail)
            appBar.setNavigationIconListener {
                presenter.onBackPressed()
            }
            logout.setOnClickListener {
                presenter.onLogoutClick()
            }
            resend.setOnClickListener {
                presenter.resendEmail()
            }
        }
    }

    override fun showEmail(email: String) {
        onBinding {
            userEmail.setText(email)
        }
    }

    /**
     * System back takes the same presenter path as the toolbar navigation icon.
     */
    override fun onBackPressed() {
        presenter.onBackPressed()
    }

    private fun setInputTypeToNone(input: EditText) {
        // Clearing the input type keeps the field for showing the email rather than typing into
        // it.
        input.setInputType(InputType.TYPE_NULL)
    }

    override fun showAvatar(path: String) {
        onBinding {
            // Glide ties the request to the image view and loads the presenter-built URL into it
            // asynchronously.
            Glide.with(profileImage)
                .load(path)
                .into(profileImage)
        }
    }
}
