/*
 * Shows one invite from its key: the fragment stores the bundle in its arguments, reads it back,
 * binds it and the interactor into its dependency scope, and takes the presenter from that scope.
 * Button and back clicks go to the presenter, which calls back showInfo, ownInvite or
 * inviteNotFound to fill the invite text. Both the own-invite and not-found states hide the accept
 * and decline buttons, leaving only a message.
 */
package io.ralravio.ui.invites.acceptance

import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.View
import androidx.fragment.app.Fragment
import io.ralravio.R
import io.ralravio.core.designsystem.text.TextUtils
import io.ralravio.core.extension.BundleExtractorDelegate
import io.ralravio.core.model.invites.InviteAcceptInfo
import io.ralravio.core.presentation.bindings.BindingMvpFragment
import io.ralravio.databinding.FragmentInviteAcceptanceBinding
import moxy.ktx.moxyPresenter
import toothpick.Scope
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module
import toothpick.ktp.extension.getInstance

class InviteAcceptanceMvpFragment :
    BindingMvpFragment<FragmentInviteAcceptanceBinding>(),
    InviteAcceptanceView {
    companion object {
        fun newInstance(chatBundle: InviteAcceptanceBundle): InviteAcceptanceMvpFragment {
            val fragment = InviteAcceptanceMvpFragment()
            fragment.arguments = Bundle().apply {
                // This key must match the one the bundle delegate reads, or the bundle cannot be
                // found.
                putSerializable("arguments", chatBundle)
            }
            return fragment
        }
    }

    // Reads the bundle from the fragment arguments; fails if it is missing or of another type
    val bundle: InviteAcceptanceBundle by BundleExtractorDelegate { thisRef: Fragment ->
        val key = "arguments"
        val value = thisRef.arguments?.get(key)
        if (value != null && value !is InviteAcceptanceBundle) {
            throw ClassCastException("Property $key has different class type")
        }
        value as InviteAcceptanceBundle
    }
    /**
     * Built from the scope, so it depends on the bindings made in installModules.
     */
    private val presenter by moxyPresenter { scope.getInstance<InviteAcceptancePresenter>() }

    override fun installModules(scope: Scope) {
        super.installModules(scope)
        scope.installModules(
            module {
                // The presenter's constructor gets the bundle and the interactor from these
                // bindings.
                bind<InviteAcceptanceBundle>().toInstance(bundle)
                bind<InviteAcceptanceInteractor>().to<InviteAcceptanceInteractorImpl>()
            }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onBinding {
            appBar.setNavigationIconListener { presenter.onBackPressed() }
            acceptInvite.setOnClickListener { presenter.acceptInvite() }
            declineInvite.setOnClickListener { presenter.declineInvite() }
        }
    }

    override fun showInfo(info: InviteAcceptInfo) {
        // Example: name Ann, unique name ann1, target type chat and target name Team give bold
        // Ann, italic (ann1), then "invites you to chat" and Team in bold on a second line.
        val text = SpannableStringBuilder().apply {
            append(TextUtils.unescapeText(info.inviterName), StyleSpan(Typeface.BOLD), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            append(" ")
            append("(${info.inviterUniqueName})", StyleSpan(Typeface.ITALIC), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            append(" ")
            append("invites you to ${info.targetType}")

            // The target name is added only for chats with a non-empty name; other target types
            // show just the type.
            if (info.targetName.isNotEmpty() && info.targetType == "chat") {
                append("\n")
                append(info.targetName, StyleSpan(Typeface.BOLD), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }

        onBinding {
            inviteText.text = text
            // When the invite has no text or empty text, inviterText keeps whatever it already
            // shows.
            if (info.text != null && info.text!!.isNotEmpty()) {
                inviterText.text = info.text
            }
        }
    }

    override fun ownInvite() {
        onBinding {
            inviteText.text = getString(R.string.invite_acceptance_fragment_own_invite)
            // INVISIBLE hides the buttons but keeps their space in the layout.
            acceptInvite.visibility = View.INVISIBLE
            declineInvite.visibility = View.INVISIBLE
        }
    }

    override fun inviteNotFound() {
        onBinding {
            inviteText.text = getString(R.string.invite_acceptance_fragment_not_found)
            acceptInvite.visibility = View.INVISIBLE
            declineInvite.visibility = View.INVISIBLE
        }
    }

    /**
     * Routes the system back action through the same presenter exit as the toolbar icon.
     */
    override fun onBackPressed() {
        presenter.onBackPressed()
    }
}
