/*
 * Shows an organization invitation and forwards the agree, refuse and block taps to
 * OrganizationInviteDialogPresenter. The presenter fills the organization card and the inviter
 * line through showOrganization and showInviter. The invitation bundle travels in the fragment
 * arguments and is bound into the fragment's Toothpick scope, so it can be injected into what is
 * resolved from that scope.
 */
package io.ralravio.ui.organizations.invitedialog

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.signature.ObjectKey
import io.ralravio.R
import io.ralravio.core.designsystem.text.TextUtils
import io.ralravio.core.extension.BundleExtractorDelegate
import io.ralravio.core.model.organization.Organization
import io.ralravio.core.model.url.RalravioUrl
import io.ralravio.core.presentation.bindings.BindingMvpFragment
import io.ralravio.databinding.DialogOrgInviteBinding
import moxy.ktx.moxyPresenter
import toothpick.Scope
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

/**
 * Shown over the chats list (add mode), like the tooltip screen.
 */
class OrganizationInviteDialogMvpFragment : BindingMvpFragment<DialogOrgInviteBinding>(),
    OrganizationInviteDialogView {

    companion object {
        fun newInstance(bundle: OrganizationInviteDialogBundle) = OrganizationInviteDialogMvpFragment().apply {
            // The "arguments" key must match the one the bundle delegate reads.
            arguments = Bundle().apply { putSerializable("arguments", bundle) }
        }
    }

    val bundle: OrganizationInviteDialogBundle by BundleExtractorDelegate { thisRef: Fragment ->
        val key = "arguments"
        val value = thisRef.arguments?.get(key)
        if (value != null && value !is OrganizationInviteDialogBundle) {
            throw ClassCastException("Property $key has different class type")
        }
        value as OrganizationInviteDialogBundle
    }

    private val presenter: OrganizationInviteDialogPresenter by moxyPresenter {
        scope.getInstance(OrganizationInviteDialogPresenter::class.java)
    }

    override fun installModules(scope: Scope) {
        super.installModules(scope)
        scope.installModules(
            module {
                bind<OrganizationInviteDialogBundle>().toInstance(bundle)
            }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onBinding {
            agreement.setOnClickListener { presenter.onAgreementClick() }
            refuse.setOnClickListener { presenter.onRefuseClick() }
            blockUser.setOnClickListener { presenter.onBlockClick() }
        }
    }

    override fun showOrganization(org: Organization, avatarUrl: RalravioUrl) {
        onBinding {
            orgTitle.text = TextUtils.unescapeText(org.title)
            // The count is the size of the org.users list held by the model.
            usersCount.text = org.users.size.toString()
            // The signature becomes part of Glide's cache key, so a new signature reloads the
            // avatar even when thumbUrl is unchanged.
            Glide.with(orgAvatar)
                .load(avatarUrl.thumbUrl)
                .signature(ObjectKey(avatarUrl.signature))
                .into(orgAvatar)
        }
    }

    override fun showInviter(name: String) {
        onBinding {
            // A null unescaped name is replaced by an empty string before it is formatted into the
            // inviter text.
            inviter.text = String.format(getString(R.string.org_invite_dialog_inviter), TextUtils.unescapeText(name) ?: "")
        }
    }

    override fun onBackPressed() {
        presenter.onBackPressed()
    }
}
