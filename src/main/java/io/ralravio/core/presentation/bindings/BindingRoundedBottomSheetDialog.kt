/*
 * Sets up the same container-based binding as BindingDialogFragment, but on
 * RoundedBottomSheetDialog, which provides the dialog. The shared container layout is inflated,
 * the binding's layout is attached inside it, and the container is returned as the fragment view.
 */
package io.ralravio.core.presentation.bindings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import io.ralravio.core.presentation.R
import io.ralravio.core.presentation.RoundedBottomSheetDialog

abstract class BindingRoundedBottomSheetDialog<VB : ViewBinding> : RoundedBottomSheetDialog() {

    private var _binding: VB? = null

    @Deprecated("Not valid due to ViewBinding")
    override val layoutRes: Int = 0

    protected val binding: VB
        get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        var contentView =
            inflater.inflate(R.layout.dialog_bottomsheet_container, container, false)
        val inflateMethod = inflateMethod<VB>()
        // With attachToParent true, the binding root becomes a child of contentView, so
        // binding.root is not the returned view.
        @Suppress("UNCHECKED_CAST")
        _binding = inflateMethod.invoke(null, inflater, contentView, true) as VB
        return contentView!!
    }

    /**
     * There is no null check here, so a call after onDestroyView throws.
     */
    fun onBinding(block: VB.() -> Unit) {
        block(binding)
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }
}
