/*
 * Renders the profile screen (menu list, avatar, name, nickname, presence dot, rich status,
 * logout, terms and privacy) and passes each tap to the presenter. The presenter is a Moxy
 * presenter resolved from the fragment's Toothpick scope, where installModules binds
 * ProfileInteractor to ProfileInteractorImpl. The presenter pushes data back through the
 * ProfileView methods, and most of them write into the view binding inside onBinding. Changing the
 * photo first checks media permissions and requests them when missing, and only then notifies the
 * presenter.
 */
package io.ralravio.ui.profile.profile

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import io.ralravio.R
import io.ralravio.core.designsystem.text.TextUtils
import io.ralravio.core.extension.openUrl
import io.ralravio.core.model.post.TextParsed
import io.ralravio.core.model.presence.PresenceInfo
import io.ralravio.core.permissions.getMediaPermissions
import io.ralravio.core.permissions.hasMediaPermissions
import io.ralravio.core.presentation.bindings.BindingMvpFragment
import io.ralravio.databinding.FragmentProfileBinding
import io.ralravio.ui.common.buildTextParsedSpannable
import moxy.ktx.MoxyKtxDelegate
import toothpick.Scope
import toothpick.config.Module
import toothpick.ktp.binding.bind

class ProfileMvpFragment :
    BindingMvpFragment<FragmentProfileBinding>(),
    ProfileView {

    // Presenter is resolved lazily from the fragment's Toothpick scope
    private val presenter: ProfilePresenter by MoxyKtxDelegate(
        mvpDelegate,
        ProfilePresenter::class.java.name + ".presenter"
    ) {
        scope.getInstance(ProfilePresenter::class.java)
    }
    private val adapter = ProfileAdapter {
        presenter.onItemClick(it)
    }

    private val mediaPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            // An empty result map counts as success, as does every permission granted. With two
            // permissions, one granted and one denied, the presenter is not called.
            if (it.isEmpty() || it.all { p -> p.value }) {
                presenter.onAttachImageCLick()
            }
        }

    override fun installModules(scope: Scope) {
        super.installModules(scope)
        scope.installModules(Module().apply {
            bind<ProfileInteractor>().toClass<ProfileInteractorImpl>()
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onBinding {
            recyclerView2.layoutManager = LinearLayoutManager(requireContext())
            recyclerView2.adapter = adapter

            logout.icon.setImageResource(R.drawable.ic_menu_logout)
            logout.title.text = getString(R.string.profile_logout)
            logout.root.setOnClickListener {
                presenter.onLogoutClick()
            }

            // LinkMovementMethod makes links inside the terms and privacy text respond to taps.
            // The click listeners set below also call the presenter.
            terms.movementMethod = LinkMovementMethod.getInstance()
            privacy.movementMethod = LinkMovementMethod.getInstance()

            changePhoto.setOnClickListener {
                // With permissions already held the presenter is called at once. Otherwise the
                // launcher's callback above decides.
                if (requireContext().hasMediaPermissions()) {
                    presenter.onAttachImageCLick()
                } else {
                    mediaPermissionLauncher.launch(getMediaPermissions())
                }
            }
            qrCode.setOnClickListener {
                presenter.onScanQrClick()
            }
            terms.setOnClickListener {
                presenter.onTermsClick()
            }
            privacy.setOnClickListener {
                presenter.onPrivacyClick()
            }
            // An empty listener makes the root clickable, so taps on empty space are consumed by
            // it and go no further.
            root.setOnClickListener {
            }
        }
    }

    override fun showAvatar(path: String) {
        onBinding {
            Glide.with(userAvatar).load(path).into(userAvatar)
        }
    }

    override fun showName(text: String?) {
        onBinding { name.text = TextUtils.unescapeText(text) }
    }

    override fun showNickname(text: String?) {
        onBinding { nickname.text = "@$text" }
    }

    override fun showMenus(items: List<ProfileItem>) {
        adapter.submitList(items)
    }

    override fun openURL(privacyLink: String) {
        requireContext().openUrl(privacyLink)
    }

    override fun showPresence(presence: PresenceInfo?) {
        onBinding {
            if (presence != null) {
                // A null presence leaves the circle's previous tint as it was.
                userStatusCircle.setColorFilter(presence.status.color)
            }
        }
    }

    override fun showRichStatus(markup: List<TextParsed>) {
        onBinding {
            // The status view is visible only when some part has non-blank text. The spannable is
            // still built while it is hidden, and building is skipped when the fragment has no
            // context.
            val text = markup.any { !it.value.isNullOrBlank() }
            status.isVisible = text
            context?.let {
                status.text = buildTextParsedSpannable(it, markup)
            }
        }
    }

    override fun showConfirmLogout() {
        // Logout goes ahead only through onLogoutConfirm on the positive button. Cancel just
        // dismisses the dialog.
        MaterialAlertDialogBuilder(requireContext())
            .setMessage(R.string.profile_fragment_logout_dialog_message)
            .setNegativeButton(R.string.dialog_cancel) { _, _ -> }
            .setPositiveButton(R.string.profile_fragment_logout) { _, _ ->
                presenter.onLogoutConfirm()
            }
            .show()
    }

    override fun openTermsWebPage(link: String) {
        requireContext().openUrl(link)
    }

    override fun openPrivacyWebPage(link: String) {
        requireContext().openUrl(link)
    }
}
