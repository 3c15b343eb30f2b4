/*
 * Hosts a typed view binding inside a bottom-sheet dialog fragment built on the MVP base.
 * onCreateDialog builds a BottomSheetDialog, and onCreateView inflates a shared container layout
 * and then inflates the binding's layout into it. onDestroyView drops the binding. The fragment
 * returns the container as its view, not the binding root.
 */
package io.ralravio.core.presentation.bindings

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import io.ralravio.core.presentation.R
import io.ralravio.core.presentation.mvp.BaseMvpDialogFragment

abstract class BindingDialogFragment<VB : ViewBinding> : BaseMvpDialogFragment() {

    private var _binding: VB? = null

    @Deprecated("Not valid due to ViewBinding")
    override val layoutRes: Int = 0

    protected val binding: VB
        get() = _binding!!

    /**
     * The cast holds because onCreateDialog below returns a BottomSheetDialog; a subclass that
     * builds another dialog type there would break this getter.
     */
    protected open val bottomSheetDialog: BottomSheetDialog
        get() = dialog as BottomSheetDialog

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The fragment's theme is passed through, so a subclass theme override styles the bottom
        // sheet.
        return BottomSheetDialog(requireContext(), theme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        var contentView =
            inflater.inflate(R.layout.dialog_bottomsheet_container, container, false)
        val inflateMethod = inflateMethod<VB>()
        // Passing contentView with attachToParent true places the binding root inside the
        // container, which makes binding.root a child of the returned view.
        @Suppress("UNCHECKED_CAST")
        _binding = inflateMethod.invoke(null, inflater, contentView, true) as VB
        return contentView!!
    }

    /**
     * Unlike the fragment variants, this has no null check, so calling it after onDestroyView
     * throws.
     */
    fun onBinding(block: VB.() -> Unit) {
        block(binding)
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }
}
