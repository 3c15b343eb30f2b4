/*
 * Shows an invite QR image. The fragment reads an InviteQrBundle from its arguments and binds it
 * into its DI scope, so that InviteQrPresenter can be injected with it. It then draws the link the
 * presenter sends back, using Glide. The toolbar icon and system back both hand navigation to the
 * presenter.
 */
package io.ralravio.ui.invites.qr

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import io.ralravio.R
import io.ralravio.core.extension.BundleExtractorDelegate
import io.ralravio.core.presentation.bindings.BindingMvpFragment
import io.ralravio.databinding.FragmentInviteQrBinding
import moxy.ktx.moxyPresenter
import toothpick.Scope
import toothpick.config.Module

class InviteQrMvpFragment : BindingMvpFragment<FragmentInviteQrBinding>(), InviteQrView {

    companion object {
        fun newInstance(bundle: InviteQrBundle) = InviteQrMvpFragment().apply {
            arguments = Bundle().apply {
                // Same key the bundle delegate reads, so the two must change together.
                putSerializable("arguments", bundle)
            }
        }
    }

    // Reads the bundle from the fragment arguments; fails if it is absent or of another type
    val bundle: InviteQrBundle by BundleExtractorDelegate { thisRef: Fragment ->
        val key = "arguments"
        val value = thisRef.arguments?.get(key)
        if (value != null && value !is InviteQrBundle) {
            throw ClassCastException("Property $key has different class type")
        }
        value as InviteQrBundle
    }

    private val presenter: InviteQrPresenter by moxyPresenter {
        scope.getInstance(InviteQrPresenter::class.java)
    }

    override fun installModules(scope: Scope) {
        super.installModules(scope)
        scope.installModules(
            object : Module() {
                init {
                    // InviteQrPresenter's constructor takes the bundle, so it is resolved from
                    // this binding when the presenter is created.
                    bind(InviteQrBundle::class.java).toInstance(bundle)
                }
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
            // The blank-image color fills the view while loading and also when loading fails.
            Glide.with(qrImage.context)
                .load(link)
                .placeholder(R.color.blank_image)
                .error(R.color.blank_image)
                .into(qrImage)
        }
    }
}
