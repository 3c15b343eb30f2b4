/*
 * Shows tooltip text in a bottom sheet. newInstance stores a TooltipBundle under "arguments",
 * bundle reads it back, and installModules binds it into the Toothpick scope that also supplies
 * the Moxy presenter. The close button, a tap on the root layout, a system back press and hiding
 * the sheet all route to presenter.onBackPressed. The sheet callback is registered in
 * onViewCreated and removed in onDestroyView.
 */
package io.ralravio.ui.chat.tooltip

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import io.ralravio.core.extension.BundleExtractorDelegate
import io.ralravio.core.presentation.bindings.BindingMvpFragment
import io.ralravio.databinding.FragmentTooltipBinding
import moxy.ktx.moxyPresenter
import toothpick.Scope
import toothpick.config.Module

class TooltipMvpFragment : BindingMvpFragment<FragmentTooltipBinding>(), TooltipView {

    companion object {
        fun newInstance(editorsBundle: TooltipBundle) = TooltipMvpFragment().apply {
            arguments = Bundle().apply {
                putSerializable("arguments", editorsBundle)
            }
        }
    }

    lateinit var bottomSheetBehavior: BottomSheetBehavior<View>

    val bundle: TooltipBundle by BundleExtractorDelegate { thisRef: Fragment ->
        val key = "arguments"
        val value = thisRef.arguments?.get(key)
        // A missing argument passes this check but fails at the cast below, so the fragment must
        // be created through newInstance.
        if (value != null && value !is TooltipBundle) {
            throw ClassCastException("Property $key has different class type")
        }
        value as TooltipBundle
    }

    private val presenter by moxyPresenter {
        scope.getInstance(TooltipPresenter::class.java)
    }

    override fun installModules(scope: Scope) {
        super.installModules(scope)

        val module = Module().apply {
            // Lets classes resolved from this scope, such as the presenter, receive the bundle by
            // injection.
            bind(TooltipBundle::class.java).toInstance(bundle)
        }

        scope.installModules(module)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        onBinding {
            bottomSheetBehavior = BottomSheetBehavior.from(photoContainer)
            // The peek height equals the screen width in pixels, so a 1080-pixel-wide screen shows
            // a 1080-pixel sheet. If the metrics are unavailable, it falls back to 0.
            val scrSize = requireContext().resources?.displayMetrics?.widthPixels ?: 0
            bottomSheetBehavior.peekHeight = scrSize
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
            bottomSheetBehavior.addBottomSheetCallback(bottomSheetCallback)

            close.setOnClickListener {
                presenter.onBackPressed()
            }

            rootLayout.setOnClickListener {
                presenter.onBackPressed()
            }
        }
    }

    override fun showTooltip(tooltip: String) {
        onBinding {
            this.tooltip.text = tooltip
        }
    }

    override fun onDestroyView() {
        onBinding {
            bottomSheetBehavior.removeBottomSheetCallback(bottomSheetCallback)
        }

        super.onDestroyView()
    }

    override fun onBackPressed() {
        presenter.onBackPressed()
    }

    /**
     * Initialized during construction, so it already exists when onViewCreated registers it.
     */
    private val bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            // Dragging the sheet fully away counts the same as closing it.
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                presenter.onBackPressed()
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {

        }
    }
}
