/*
 * Supplies plain fragments with a typed view binding. The binding is created by reflection from
 * the subclass's generic argument in onCreateView and released in onDestroyView.
 */
package io.ralravio.core.presentation.bindings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import io.ralravio.core.presentation.BaseFragment

abstract class BindingFragment<VB : ViewBinding> : BaseFragment() {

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
        val inflateMethod = inflateMethod<VB>()
        // The receiver is null because the generated inflate is static; attachToParent is false
        // because the fragment machinery adds the returned root to the container itself.
        @Suppress("UNCHECKED_CAST")
        _binding = inflateMethod.invoke(null, inflater, container, false) as VB
        return binding.root
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    fun onBinding(block: VB.() -> Unit) {
        // A call made after onDestroyView does nothing instead of throwing.
        if (_binding != null) {
            block(binding)
        }
    }
}
