/*
 * Shows the details screen for one invite. The invite arrives through fragment arguments, is bound
 * into the Toothpick scope, and InvitePresenter is resolved from that scope. On view creation the
 * fragment wires the app bar, copy, share and remove controls, fills the text fields from the
 * invite and loads its QR image. Copy, remove and back go through the presenter, while sharing is
 * handled here with a system chooser. The fragment must be created with newInstance so the
 * arguments key that the bundle delegate reads is set.
 */
package io.ralravio.ui.invites.details

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import io.ralravio.R
import io.ralravio.core.extension.BundleExtractorDelegate
import io.ralravio.core.extension.getFormattedDate
import io.ralravio.core.model.invites.Invite
import io.ralravio.core.presentation.bindings.BindingMvpFragment
import io.ralravio.databinding.FragmentInviteBinding
import java.io.Serializable
import moxy.ktx.MoxyKtxDelegate
import toothpick.Scope
import toothpick.config.Module

class InviteMvpFragment : BindingMvpFragment<FragmentInviteBinding>(), InviteView {

    companion object {

        /**
         * Stores the bundle under the same "arguments" key that the bundle delegate reads, and a
         * fragment created any other way has no invite.
         */
        fun newInstance(bundle: InviteBundle): InviteMvpFragment {
            val fragment = InviteMvpFragment()

            fragment.arguments = Bundle().apply {
                putSerializable("arguments", bundle as Serializable)
            }

            return fragment
        }
    }

    /**
     * The factory resolves the presenter from the scope, so it depends on the bundle and
     * interactor bindings made in installModules.
     */
    private val presenter: InvitePresenter by MoxyKtxDelegate(
        mvpDelegate,
        InvitePresenter::class.java.name + ".presenter"
    ) {
        scope.getInstance(InvitePresenter::class.java)
    }

    // Reads the bundle stored under "arguments" by newInstance
    val bundle: InviteBundle by BundleExtractorDelegate { thisRef: Fragment ->
        val key = "arguments"
        val value = thisRef.arguments?.get(key)
        // A value of another type fails with the key named in the message. A missing value passes
        // this check but fails at the cast below, because the property type is non-null.
        if (value != null && value !is InviteBundle) {
            throw ClassCastException("Property $key has different class type")
        }
        value as InviteBundle
    }

    override fun installModules(scope: Scope) {
        super.installModules(scope)

        scope.installModules(
            Module().apply {
                // Binds the bundle instance so InvitePresenter can receive it by injection, and
                // reading bundle here requires the arguments set by newInstance.
                bind(InviteBundle::class.java).toInstance(bundle)
                // The scope creates InviteInteractorImpl whenever the presenter asks for the
                // interface.
                bind(InviteInteractor::class.java).to(InviteInteractorImpl::class.java)
            }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        onBinding {
            appBar.setNavigationIconListener {
                presenter.onBackPressed()
            }

            copyButton.setOnClickListener {
                presenter.onCopyInvite()
            }

            shareButton.setOnClickListener {
                shareInvite()
            }

            removeButton.setOnClickListener {
                presenter.onRemoveInvite()
            }
        }

        // Runs after the listeners are set, and both calls read the invite from the arguments
        // rather than from the presenter.
        setInviteInfo(bundle.invite)
        showQR(bundle.invite.qrLink)
    }

    private fun setInviteInfo(invite: Invite) {
        onBinding {
            // Without an attached context the fields are left untouched, since resources is needed
            // below.
            context ?: return@onBinding

            // Equal update and creation times are taken to mean the invite was never activated,
            // which is shown as "---".
            activatedTV.text = if (invite.timeUpdated == invite.timeCreated) {
                "---"
            } else {
                invite.timeUpdated.getFormattedDate()
            }
            createdTV.text = invite.timeCreated.getFormattedDate()
            expiresTV.text = invite.activeTo?.getFormattedDate() ?: "---"
            // The invited users count is used when present, so three users show "3". Without that
            // list the used flag maps to "1" and an unused invite to "0".
            usedTV.text = invite.meta.invitedUsers?.size?.toString() ?: if (invite.used) {
                "1"
            } else {
                "0"
            }
            declinedTV.text = if (invite.cancelled) {
                resources.getString(R.string.dialog_yes)
            } else {
                "---"
            }
            // When quantity is set it is shown as the count left. Otherwise a used or cancelled
            // invite shows "0" and any other invite shows "1".
            usagesLeftTV.text = invite.quantity?.toString() ?: if (invite.used || invite.cancelled) {
                "0"
            } else {
                "1"
            }
            emailTV.text = invite.email ?: "---"
        }
    }

    /**
     * The blank_image colour is shown while the image loads and also when the link fails to load.
     */
    override fun showQR(link: String) {
        onBinding {
            Glide
                .with(qrImage.context)
                .load(link)
                .placeholder(R.color.blank_image)
                .error(R.color.blank_image)
                .into(qrImage)
        }
    }

    /**
     * Shares the invite link as plain text, and the subject is null when no context is attached.
     */
    private fun shareInvite() {
        val sharingIntent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(
                Intent.EXTRA_SUBJECT,
                context?.resources?.getString(R.string.invites_fragment_share_subject)
            )
            putExtra(Intent.EXTRA_TEXT, bundle.invite.link)
        }

        // With no context nothing is started. Otherwise the user picks a target app from a chooser
        // titled with invites_fragment_share_via.
        context?.also {
            ContextCompat.startActivity(
                it,
                Intent.createChooser(
                    sharingIntent,
                    it.resources?.getString(
                        R.string.invites_fragment_share_via
                    )
                ),
                null
            )
        }
    }

    /**
     * Routes the back event through the presenter, so it leaves the flow the same way as the app
     * bar icon.
     */
    override fun onBackPressed() {
        presenter.onBackPressed()
    }
}
