/*
 * Shows a profile settings screen and hands every tap to a moxy presenter, which calls back into
 * the show and toggle methods to fill in the UI. Before the presenter is taken from the scope,
 * installModules adds a binding from ProfileSettingsInteractor to ProfileSettingsInteractorImpl,
 * so the presenter can be given an interactor. Click listeners are attached in onViewCreated, and
 * most display methods write to views inside onBinding.
 */
package io.ralravio.ui.profile.settings

import android.os.Bundle
import android.view.View
import io.ralravio.GlideApp
import io.ralravio.R
import io.ralravio.core.extension.setInputTypeToNone
import io.ralravio.core.structure.BindingFragment
import io.ralravio.data.presence.PresenceInfo
import io.ralravio.databinding.FragmentProfileSettingsBinding
import moxy.ktx.moxyPresenter
import toothpick.Scope
import toothpick.config.Module

class ProfileSettingsFragment :
    BindingFragment<FragmentProfileSettingsBinding>(),
    ProfileSettingsView {

    /**
     * moxyPresenter creates the presenter lazily from the fragment's scope, so it relies on the
     * interactor binding that installModules adds.
     */
    private val presenter by moxyPresenter {
        scope.getInstance(ProfileSettingsPresenter::class.java)
    }

    /**
     * Keeps the base class's module setup, then adds this screen's own binding, so any request for
     * ProfileSettingsInteractor is answered with ProfileSettingsInteractorImpl.
     */
    override fun installModules(scope: Scope) {
        super.installModules(scope)
        scope.installModules(
            Module().apply {
                bind(ProfileSettingsInteractor::class.java)
                    .to(ProfileSettingsInteractorImpl::class.java)
            }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        onBinding {

            // The app bar's navigation icon and the system back press in onBackPressed both go to
            // the same presenter method.
            appBar.setNavigationIconListener {
                presenter.onBackPressed()
            }

            userEmail.setInputTypeToNone()

            enable2StepLayout.setOnClickListener {
                presenter.onTwoStepEnablePressed()
            }

            disable2StepLayout.setOnClickListener {
                presenter.onTwoStepDisablePressed()
            }

            changeUsernameLayout.setOnClickListener {
                presenter.onChangeUsernameClick()
            }

            changeUniquenameLayout.setOnClickListener {
                presenter.onChangeUniquenameClick()
            }

            phoneNumber.setOnClickListener {
                presenter.onPhoneClick()
            }

            changePasswordLayout.setOnClickListener {
                presenter.onChangePasswordClick()
            }

            setYourPasswordLayout.setOnClickListener {
                presenter.onSetPasswordClick()
            }
        }
    }

    override fun onBackPressed() {
        presenter.onBackPressed()
    }

    override fun showAvatar(path: String) {
        onBinding {
            GlideApp.with(userAvatar).load(path).into(userAvatar)
        }
    }

    /**
     * The same name fills both the header and the username row.
     */
    override fun showName(text: String?) {
        onBinding {
            name.setText(text)
            usernameText.setText(text)
        }
    }

    override fun showNickname(text: String?) {
        onBinding {
            // A string template renders null as "null", so a null nickname is shown as "@null" and
            // never as an empty field.
            nickname.setText("@$text")
            uniquenameText.setText("@$text")
        }
    }

    override fun showPresence(presence: PresenceInfo?) {
        onBinding {
            // A null presence leaves the status circle with whatever tint it had before.
            presence?.let {
                userStatusCircle.setColorFilter(it.status.color)
            }
        }
    }

    /**
     * Unlike the other show methods, this one writes through binding directly and not through
     * onBinding.
     */
    override fun showEmail(email: String) {
        binding.userEmail.setText(email)
    }

    override fun showPhoneNumber(number: String?, twoStepEnabled: Boolean) {
        onBinding {
            // A null number keeps the text the field already shows, while the two-step state below
            // is still applied.
            number?.let { phoneNumber.setText(it) }

            // With two-step on, the phone row is locked: the warning is shown, the field is
            // disabled and its trailing arrow is removed. Otherwise the arrow comes back and the
            // row is enabled for the click listener set in onViewCreated.
            if (twoStepEnabled) {
                changePhoneWarning.visibility = View.VISIBLE
                phoneNumber.isEnabled = false
                phoneNumber.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
            } else {
                changePhoneWarning.visibility = View.GONE
                phoneNumber.isEnabled = true
                val trailingDrawable = resources.getDrawable(R.drawable.ic_angle_right)
                phoneNumber.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, trailingDrawable, null)
            }
        }
    }

    override fun toggleEnableDisable2StepButtons(enabled: Boolean) {
        onBinding {
            // Only one of the two rows is ever visible. For example, enabled=true hides the enable
            // row and shows the disable row.
            if (enabled) {
                enable2StepLayout.visibility = View.GONE
                disable2StepLayout.visibility = View.VISIBLE
            } else {
                enable2StepLayout.visibility = View.VISIBLE
                disable2StepLayout.visibility = View.GONE
            }
        }
    }

    override fun showPasswordChangeOrSetNewOrHideAll(hasPassword: Boolean, emailConfirmed: Boolean) {
        onBinding {
            // Email confirmation controls both password rows. For example, hasPassword=true with
            // emailConfirmed=false still hides both. Only after confirmation does hasPassword
            // choose between the change row and the set row.
            if (!emailConfirmed) {
                changePasswordLayout.visibility = View.GONE
                setYourPasswordLayout.visibility = View.GONE
            } else if (hasPassword) {
                changePasswordLayout.visibility = View.VISIBLE
                setYourPasswordLayout.visibility = View.GONE
            } else {
                changePasswordLayout.visibility = View.GONE
                setYourPasswordLayout.visibility = View.VISIBLE
            }
        }
    }
}
