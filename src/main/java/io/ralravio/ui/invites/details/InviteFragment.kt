/*
 * Shows the details of one invite passed in through the fragment arguments. newInstance serializes
 * an InviteBundle into those arguments, the bundle delegate reads it back, and installModules
 * binds it into the Toothpick scope that also supplies the presenter. onViewCreated sends back,
 * copy and remove actions to the presenter, handles sharing itself through a chooser intent, and
 * fills the text fields and QR image from the bundle's invite.
 */
package io.ralravio.ui.invites.details

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import io.ralravio.GlideApp
import io.ralravio.R
import io.ralravio.core.extension.BundleExtractorDelegate
import io.ralravio.core.extension.getFormattedDate
import io.ralravio.core.structure.BindingFragment
import io.ralravio.core.model.invites.Invite
import io.ralravio.databinding.FragmentInviteBinding
import moxy.ktx.MoxyKtxDelegate
import toothpick.Scope
import toothpick.config.Module

class InviteFragment : BindingFragment<FragmentInviteBinding>(), InviteView {
    private val presenter: InvitePresenter by MoxyKtxDelegate(
        mvpDelegate,
        InvitePresenter::class.java.name + ".presenter"
    ) {
        scope.getInstance(InvitePresenter::class.java)
    }

    /**
     * Reads the "arguments" entry. A value of another type throws ClassCastException, and a
     * missing entry makes the cast to the non-null type fail.
     */
    val bundle: InviteBundle by BundleExtractorDelegate { thisRef: Fragment ->
        val value = thisRef.arguments?.get(BUNDLE)
        if (value != null && value !is InviteBundle) {
            throw ClassCastException("Property $BUNDLE has different class type")
        }
        value as InviteBundle
    }

    override fun installModules(scope: Scope) {
        super.installModules(scope)
        scope.installModules(
            Module().apply {
                // Reading bundle here needs the arguments to be set already, as newInstance does,
                // before the scope is built.
                bind(InviteBundle::class.java).toInstance(bundle)
                bind(InviteInteractor::class.java).to(InviteInteractorImpl::class.java)
            }
        )
    }

    companion object {
        private const val BUNDLE = "arguments"

        fun newInstance(bundle: InviteBundle) =
            InviteFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(InviteFragment.BUNDLE, bundle)
                }
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onBinding {
            appBar.setNavigationIconListener {
                presenter.onBackPressed()
            }

            copyButton.setOnClickListener { presenter.onCopyInvite() }
            shareButton.setOnClickListener { shareInvite() }
            removeButton.setOnClickListener { presenter.onRemoveInvite() }
        }

        val invite = bundle.invite
        setInviteInfo(invite)
        showQR(bundle.invite.qrLink)
    }

    private fun setInviteInfo(invite: Invite) = onBinding {
        // Leaves every field unset when the fragment has no context.
        if (context != null) {
            // Equal update and creation times count as never activated and show "---".
            val activatedTime = if (invite.timeUpdated == invite.timeCreated) "---"
            else invite.timeUpdated.getFormattedDate()
            activatedTV.text = activatedTime
            createdTV.text = invite.timeCreated.getFormattedDate()
            expiresTV.text = invite.activeTo?.getFormattedDate() ?: "---"
            // Uses the number of invited users when that list exists. Otherwise the used flag
            // gives "1" or "0", so used=true with no list shows "1".
            usedTV.text = invite.meta.invitedUsers?.size?.toString()
                ?: if (invite.used) "1" else "0"
            declinedTV.text = if (invite.cancelled) resources.getString(R.string.dialog_yes) else "---"
            // Without a quantity the invite counts as single-use: "0" once used or cancelled,
            // otherwise "1".
            usagesLeftTV.text = invite.quantity?.toString()
                ?: if (invite.used || invite.cancelled) "0" else "1"
            emailTV.text = invite.email ?: "---"
        }
    }

    override fun showQR(link: String) = onBinding {
        GlideApp.with(qrImage.context)
            .load(link)
            .placeholder(R.color.blank_image)
            .error(R.color.blank_image)
            .into(qrImage)
    }

    private fun shareInvite() {
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.type = "text/plain"
        val subject = context?.resources?.getString(R.string.invites_fragment_share_subject)
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, subject)
        // Shares the invite's link, not the qrLink shown in the image.
        shareIntent.putExtra(Intent.EXTRA_TEXT, bundle.invite.link)
        // Nothing is started while the fragment has no context.
        context?.let {
            ContextCompat.startActivity(
                it,
                Intent.createChooser(
                    shareIntent,
                    it.resources?.getString(R.string.invites_fragment_share_via)
                ),
                null
            )
        }
    }

    /**
     * Back handling goes through the presenter, the same as the app bar navigation icon.
     */
    override fun onBackPressed() {
        presenter.onBackPressed()
    }
}
