/*
 * Shows the profile settings screen using Moxy and Toothpick. The fragment binds its interactor
 * into its own scope, takes the presenter from that scope, and forwards every click and back press
 * to it. The presenter sends state back through the ProfileSettingsView methods. These methods
 * only set text, tint, visibility and enabled state on the binding's views and keep no state of
 * their own.
 */
package io.ralravio.ui.profile.settings

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import io.ralravio.R
import io.ralravio.core.extension.setInputTypeToNone
import io.ralravio.core.model.presence.PresenceInfo
import io.ralravio.core.presentation.bindings.BindingMvpFragment
import io.ralravio.databinding.FragmentProfileSettingsBinding
import moxy.ktx.MoxyKtxDelegate
import toothpick.Scope
import toothpick.config.Module
import toothpick.ktp.binding.bind

class ProfileSettingsMvpFragment :
    BindingMvpFragment<FragmentProfileSettingsBinding>(), ProfileSettingsView {

    // Presenter is stored in Moxy under the presenter class name and created from the fragment scope
    private val presenter: ProfileSettingsPresenter by MoxyKtxDelegate(
        mvpDelegate,
        ProfileSettingsPresenter::class.java.name + ".presenter"
    ) {
        scope.getInstance(ProfileSettingsPresenter::class.java)
    }

    override fun installModules(scope: Scope) {
        super.installModules(scope)
        // After the base class's own installModules, a request for ProfileSettingsInteractor from
        // this scope yields ProfileSettingsInteractorImpl, which is built through its @Inject
        // constructor.
        val module = Module().apply { bind<ProfileSettingsInteractor>().toClass<ProfileSettingsInteractorImpl>() }
        scope.installModules(module)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onBinding {
            // The toolbar navigation icon and the fragment's onBackPressed both end in the same
            // presenter call.
            appBar.setNavigationIconListener {
                presenter.onBackPressed()
            }
            userEmail.setInputTypeToNone()

            enable2StepLayout.setOnClickListener { presenter.onTwoStepEnablePressed() }
            disable2StepLayout.setOnClickListener { presenter.onTwoStepDisablePressed() }
            changeUsernameLayout.setOnClickListener { presenter.onChangeUsernameClick() }
            changeUniquenameLayout.setOnClickListener { presenter.onChangeUniquenameClick() }
            phoneNumber.setOnClickListener { presenter.onPhoneClick() }
            changePasswordLayout.setOnClickListener { presenter.onChangePasswordClick() }
            setYourPasswordLayout.setOnClickListener { presenter.onSetPasswordClick() }
        }
    }

    override fun onBackPressed() {
        presenter.onBackPressed()
    }

    override fun showAvatar(path: String) {
        onBinding {
            // Casting to View selects Glide's View overload, so the load is tied to the lifecycle
            // of the view's host.
            Glide.with(userAvatar as View)
                .load(path)
                .into(userAvatar)
        }
    }

    override fun showName(text: String?) {
        onBinding {
            name.setText(text)
            usernameText.setText(text)
        }
    }

    override fun showNickname(text: String?) {
        onBinding {
            nickname.setText("@$text")
            uniquenameText.setText("@$text")
        }
    }

    override fun showPresence(presence: PresenceInfo?) {
        onBinding {
            // A null presence leaves the previous tint in place instead of clearing it.
            presence?.let {
                userStatusCircle.setColorFilter(it.status.color)
            }
        }
    }

    override fun showEmail(email: String) {
        binding.userEmail.setText(email)
    }

    override fun showPhoneNumber(number: String?, twoStepEnabled: Boolean) {
        onBinding {
            // A null number keeps whatever text the field already shows.
            if (number != null) {
                phoneNumber.setText(number)
            }

            // With two-step on, the field is locked: the warning is shown, clicks are disabled and
            // the end arrow is removed. Otherwise the arrow goes in the end slot, which is the
            // third of start, top, end and bottom.
            if (twoStepEnabled) {
                changePhoneWarning.isVisible = true
                phoneNumber.isEnabled = false
                phoneNumber.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
            } else {
                changePhoneWarning.isVisible = false
                phoneNumber.isEnabled = true
                val drawable: Drawable = resources.getDrawable(R.drawable.ic_angle_right)
                phoneNumber.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    null,
                    null,
                    drawable,
                    null
                )
            }
        }
    }

    override fun showEnableTwoStep(show: Boolean) {
        onBinding {
            // Both two-step toggles copy show directly onto their layout's visibility.
            if (show) {
                enable2StepLayout.isVisible = true
            } else {
                enable2StepLayout.isVisible = false
            }
        }
    }

    override fun showDisableTwoStep(show: Boolean) {
        onBinding {
            if (show) {
                disable2StepLayout.isVisible = true
            } else {
                disable2StepLayout.isVisible = false
            }
        }
    }

    override fun showPasswordChangeOrSetNewOrHideAll(
        hasPassword: Boolean,
        emailConfirmed: Boolean
    ) {
        onBinding {
            // Email confirmation is checked first, so at most one of the two layouts is visible.
            // For example, hasPassword true with emailConfirmed false hides both, while both true
            // shows only the change layout.
            if (!emailConfirmed) {
                changePasswordLayout.isVisible = false
                setYourPasswordLayout.isVisible = false
            } else if (hasPassword) {
                changePasswordLayout.isVisible = true
                setYourPasswordLayout.isVisible = false
            } else {
                changePasswordLayout.isVisible = false
                setYourPasswordLayout.isVisible = true
            }
        }
    }
}
