package io.ralravio.ui.invites.acceptance

import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.View
import androidx.fragment.app.Fragment
import io.ralravio.R
import io.ralravio.core.extension.BundleExtractorDelegate
import io.ralravio.core.structure.BindingFragment
import io.ralravio.core.model.invites.InviteAcceptInfo
import io.ralravio.databinding.FragmentInviteAcceptanceBinding
import io.ralravio.utils.TextUtils
import moxy.ktx.moxyPresenter
import toothpick.Scope
import toothpick.config.Module
import toothpick.ktp.binding.bind

class InviteAcceptanceFragment : BindingFragment<FragmentInviteAcceptanceBinding>(), InviteAcceptanceView {

    // Reads the bundle stored under "arguments"; fails if it is missing or of another type
    val bundle: InviteAcceptanceBundle by BundleExtractorDelegate { thisRef: Fragment ->
        val key = "arguments"
        val result = thisRef.arguments?.get(key)
        if (result != null && result !is InviteAcceptanceBundle) {
            throw ClassCastException("Property $key has different class type")
        }
        result as InviteAcceptanceBundle
    }

    private val presenter: InviteAcceptancePresenter by moxyPresenter {
        scope.getInstance(InviteAcceptancePresenter::class.java)
    }

    companion object {
        fun newInstance(chatBundle: InviteAcceptanceBundle): InviteAcceptanceFragment {
            val fragment = InviteAcceptanceFragment()
            fragment.arguments = Bundle()
            // The key must match the "arguments" key read by the bundle delegate, or opening the
            // screen fails.
            fragment.arguments!!.putSerializable("arguments", chatBundle)
            return fragment
        }
    }

    override fun installModules(scope: Scope) {
        super.installModules(scope)

        val module = Module().apply {
            // Reading bundle here needs arguments set by newInstance. Binding it lets classes from
            // this scope receive the same bundle.
            bind(InviteAcceptanceBundle::class.java).toInstance(bundle)
            bind<InviteAcceptanceInteractor>().toClass<InviteAcceptanceInteractorImpl>()
        }

        scope.installModules(module)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        onBinding {
            appBar.setNavigationIconListener {
                presenter.onBackPressed()
            }

            acceptInvite.setOnClickListener {
                presenter.acceptInvite()
            }
            declineInvite.setOnClickListener {
                presenter.declineInvite()
            }
        }
    }

    override fun showInfo(info: InviteAcceptInfo) {
        val builder = SpannableStringBuilder().apply {
            append(TextUtils.unescapeText(info.inviterName), StyleSpan(Typeface.BOLD), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            append(" ")
            append("(" + info.inviterUniqueName + ")", StyleSpan(Typeface.ITALIC), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            append(" ")
            // For example, "Ann (ann1) invites you to chat" with the name bold and "(ann1)"
            // italic.
            append("invites you to " + info.targetType)
            // The target name gets its own bold line only for chat invites that have a name.
            if (info.targetName.isNotEmpty() && info.targetType == "chat") {
                append("\n")
                append(info.targetName, StyleSpan(Typeface.BOLD), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }

        onBinding {
            inviteText.text = builder
            // A null or empty message leaves inviterText as it was.
            if (info.text != null && info.text.isNotEmpty()) {
                inviterText.text = info.text
            }
        }
    }

    override fun ownInvite() {
        onBinding {
            inviteText.text = getString(R.string.invite_acceptance_fragment_own_invite)
            // INVISIBLE, not GONE, keeps the buttons' space so the layout does not shift.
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

    override fun onBackPressed() {
        // The system back press goes through the presenter, the same path as the app bar icon.
        presenter.onBackPressed()
    }
}
