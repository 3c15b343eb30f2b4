/*
 * Shows an invite QR image for an InviteQrBundle. newInstance stores the bundle as a serializable
 * argument, the delegate reads it back, and installModules binds it into the same DI scope the
 * presenter is fetched from. The presenter drives the view through showQR, which loads the link as
 * an image, and both toolbar and system back presses go to the presenter.
 */
package io.ralravio.ui.invites.qr

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import io.ralravio.GlideApp
import io.ralravio.core.extension.BundleExtractorDelegate
import io.ralravio.core.structure.BindingFragment
import io.ralravio.databinding.FragmentInviteQrBinding
import moxy.ktx.MoxyKtxDelegate
import toothpick.Scope
import toothpick.config.Module

class InviteQrFragment : BindingFragment<FragmentInviteQrBinding>(), InviteQrView {

    companion object {

        fun newInstance(bundle: InviteQrBundle) = InviteQrFragment().apply {
            arguments = Bundle().apply {
                putSerializable("arguments", bundle)
            }
        }
    }

    // Reads the bundle passed to newInstance from the fragment arguments
    val bundle: InviteQrBundle by BundleExtractorDelegate { thisRef: Fragment ->
        val key = "arguments"
        // The key must match the one newInstance uses, or the bundle is never found.
        val value = thisRef.arguments?.get(key)
        // A missing argument passes this check and then fails at the final cast, since null cannot
        // be cast to the non-null type.
        if (value != null && value !is InviteQrBundle) {
            throw ClassCastException("Property $key has different class type")
        }
        value as InviteQrBundle
    }

    // Presenter is taken from the fragment's DI scope
    private val presenter: InviteQrPresenter by MoxyKtxDelegate(
        mvpDelegate,
        InviteQrPresenter::class.java.name + ".presenter"
    ) { scope.getInstance(InviteQrPresenter::class.java) }

    override fun installModules(scope: Scope) {
        super.installModules(scope)

        scope.installModules(
            Module().apply {
                // Reading bundle here needs arguments set, so the fragment must be built through
                // newInstance before its scope is set up.
                bind(InviteQrBundle::class.java).toInstance(bundle)
            }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        onBinding {
            appBar.setNavigationIconListener { presenter.onBackPressed() }
        }
    }

    override fun onBackPressed() {
        presenter.onBackPressed()
    }

    override fun showQR(link: String) {
        onBinding {
            // Placeholder and error share one color, so a slow load and a failed load look the
            // same.
            GlideApp.with(qrImage.context)
                .load(link)
                .placeholder(io.ralravio.R.color.blank_image)
                .error(io.ralravio.R.color.blank_image)
                .into(qrImage)
        }
    }
}
