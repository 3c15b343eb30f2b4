/*
 * Renders the user profile screen and forwards every user action to a Moxy presenter resolved from
 * the fragment's Toothpick scope. The presenter calls back through the ProfileView methods here to
 * fill in the avatar, name, nickname, presence, theme header and menu list. Changing the photo
 * first checks media permissions and only reaches the presenter once they are held or granted. A
 * Do-Not-Disturb duration chosen from a context menu comes back through onActivityResult and is
 * turned into a number of hours for the presenter.
 */
package io.ralravio.ui.profile.profile

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import io.ralravio.GlideApp
import io.ralravio.R
import io.ralravio.core.extension.isDarkThemeOn
import io.ralravio.core.extension.openUrl
import io.ralravio.core.extension.showMenu
import io.ralravio.core.permissions.getMediaPermissions
import io.ralravio.core.permissions.hasMediaPermissions
import io.ralravio.core.structure.BindingFragment
import io.ralravio.data.presence.PresenceInfo
import io.ralravio.databinding.FragmentProfileBinding
import io.ralravio.ui.AppTheme
import io.ralravio.ui.menu.MenuData
import io.ralravio.utils.TextUtils
import moxy.ktx.MoxyKtxDelegate
import toothpick.Scope
import toothpick.config.Module

class ProfileFragment : BindingFragment<FragmentProfileBinding>(), ProfileView {

    // presenter instance is taken from the fragment's DI scope
    private val presenter: ProfilePresenter by MoxyKtxDelegate(
        mvpDelegate,
        ProfilePresenter::class.java.name + ".presenter"
    ) { scope.getInstance(ProfilePresenter::class.java) }

    /**
     * Each row click hands the clicked item straight to the presenter, which decides what that
     * entry does.
     */
    private val adapter = ProfileAdapter { items ->
        presenter.onItemClick(items)
    }

    private val mediaPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) {
        // An empty result map counts as a grant, just like every permission being granted. If any
        // permission is denied, the request is dropped without feedback.
        if (it.isEmpty() || it.all { resultEntry -> resultEntry.value }) {
            presenter.onAttachImageCLick()
        }
    }

    /**
     * Adds to the base modules a binding so that any request for ProfileInteractor in this scope
     * yields ProfileInteractorImpl.
     */
    override fun installModules(scope: Scope) {
        super.installModules(scope)
        scope.installModules(Module().apply {
            bind(ProfileInteractor::class.java).to(ProfileInteractorImpl::class.java)
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onBinding {
            recyclerView2.layoutManager = LinearLayoutManager(requireContext())
            recyclerView2.adapter = adapter

            logout.apply {
                icon.setImageResource(io.ralravio.R.drawable.ic_menu_logout)
                title.text = getString(R.string.profile_logout)
                root.setOnClickListener { presenter.onLogoutClick() }
            }

            // Without LinkMovementMethod, link spans in these texts would render but not respond
            // to taps.
            terms.movementMethod = LinkMovementMethod.getInstance()
            privacy.movementMethod = LinkMovementMethod.getInstance()

            changePhoto.setOnClickListener {
                // With permissions already held, the presenter is called directly. Otherwise the
                // launcher asks for them, and its callback makes the same presenter call.
                if (requireContext().hasMediaPermissions()) {
                    presenter.onAttachImageCLick()
                } else {
                    mediaPermissionLauncher.launch(getMediaPermissions())
                }
            }

            qrCode.setOnClickListener {
                presenter.onScanQrClick()
            }

            // sink clicks
            root.setOnClickListener { }

        }

        // The presenter answers through showCorrectTheme, so the header is chosen only after the
        // binding exists.
        presenter.showCorrectTheme()
    }

    override fun showCorrectTheme(appTheme: AppTheme) = onBinding {
        when (appTheme) {
            AppTheme.Light -> header.setImageResource(R.drawable.header_background)
            AppTheme.Dark -> header.setImageResource(R.drawable.ic_profile_header_dark)
            // Auto reads the system dark mode at call time. A later system change does not update
            // the header unless this is called again.
            AppTheme.Auto -> {
                if (requireContext().isDarkThemeOn()) {
                    header.setImageResource(R.drawable.ic_profile_header_dark)
                } else {
                    header.setImageResource(R.drawable.header_background)
                }
            }
            else -> {
            }
        }
    }

    override fun showAvatar(path: String) = onBinding {
        GlideApp
            .with(userAvatar)
            .load(path)
            .into(userAvatar)
    }

    override fun showName(text: String?) = onBinding {
        name.text = TextUtils.unescapeText(text)
    }

    override fun showNickname(text: String?) = onBinding {
        nickname.text = "@$text"
    }

    override fun showMenus(items: List<ProfileItem>) {
        adapter.submitList(items)
    }

    override fun openURL(privacyLink: String) {
        requireContext().openUrl(privacyLink)
    }

    /**
     * A null presence leaves the status circle and text untouched.
     */
    override fun showPresence(presence: PresenceInfo?) = onBinding {
        if (presence != null) {
            userStatusCircle.setColorFilter(presence.status.color)

            // A null extra gives null != false, which is true, and an empty one gives true. Both
            // hide the status line; only non-empty text is shown.
            if (presence.extra?.isEmpty() != false) {
                status.visibility = View.GONE
            } else {
                status.text = TextUtils.unescapeText(presence.extra)
                status.visibility = View.VISIBLE
            }
        }
    }

    /**
     * A selection made here is handled in onActivityResult under request_show_context_menu.
     */
    override fun showContextMenuForDndStatus(items: List<MenuData>) {
        showMenu(items)
    }

    /**
     * Cancel only dismisses the dialog. Logout happens only through onLogoutConfirm on the
     * positive button.
     */
    override fun showConfirmLogout() {
        MaterialAlertDialogBuilder(requireContext())
            .setMessage(R.string.profile_fragment_logout_dialog_message)
            .setNegativeButton(R.string.dialog_cancel) { _, _ -> }
            .setPositiveButton(R.string.profile_fragment_logout) { _, _ -> presenter.onLogoutConfirm() }
            .show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Results without data are ignored, and only an OK result for the context-menu request is
        // acted on.
        when {
            data == null -> return
            requestCode == R.id.request_show_context_menu
                    && resultCode == Activity.RESULT_OK -> {
                // A missing "menu item" extra reads as -1 and does nothing. A known id maps to its
                // hours, e.g. menu_id_dnd_6_hours gives setDndStatusForHours(6), while unknown ids
                // fall through silently.
                when (data.getIntExtra("menu item", -1)) {
                    -1 -> return

                    R.id.menu_id_dnd_1_hour -> presenter.setDndStatusForHours(1)
                    R.id.menu_id_dnd_2_hours -> presenter.setDndStatusForHours(2)
                    R.id.menu_id_dnd_3_hours -> presenter.setDndStatusForHours(3)
                    R.id.menu_id_dnd_6_hours -> presenter.setDndStatusForHours(6)
                    R.id.menu_id_dnd_8_hours -> presenter.setDndStatusForHours(8)
                    R.id.menu_id_dnd_12_hours -> presenter.setDndStatusForHours(12)
                    R.id.menu_id_dnd_24_hours -> presenter.setDndStatusForHours(24)
                }
            }
        }
    }
}
