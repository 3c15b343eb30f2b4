/*
 * Gives bottom-sheet dialog fragments a typed view binding. The binding class is read by
 * reflection from the subclass's generic argument, inflated in onCreateView and cleared in
 * onDestroyView, so `binding` can only be used between those two callbacks. onViewCreated also
 * replaces the window background unless a subclass turns off isCommonDialog.
 */
package io.ralravio.core.presentation.bindings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import io.ralravio.core.presentation.R
import io.ralravio.core.presentation.RoundedBottomSheetDialog

abstract class BindingBottomSheetDialogFragment<VB : ViewBinding> : RoundedBottomSheetDialog() {

    private var _binding: VB? = null

    /**
     * Subclasses override this with false to skip the bg_dialog window background set in
     * onViewCreated.
     */
    protected open val isCommonDialog: Boolean = true

    @Deprecated("Not valid due to ViewBinding")
    override val layoutRes: Int = 0

    /**
     * Throws a NullPointerException when read before onCreateView or after onDestroyView.
     */
    protected val binding: VB
        get() = _binding!!

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (isCommonDialog) {
            dialog?.window?.setBackgroundDrawableResource(R.drawable.bg_dialog)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val inflateMethod = inflateMethod<VB>()
        @Suppress("UNCHECKED_CAST")
        _binding = inflateMethod.invoke(null, inflater, container, false) as VB
        return binding.root
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    fun onBinding(block: VB.() -> Unit) {
        // There is no null check here, so a call after onDestroyView throws.
        block(binding)
    }
}
