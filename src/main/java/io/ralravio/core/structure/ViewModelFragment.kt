/*
 * Base fragment that gets its view model from the Toothpick scope in onCreate. Once the view
 * exists, it collects the view model's base side effects and turns each one into a keyboard hide
 * or an on-screen message. It also forwards onResume to the view model.
 */
package io.ralravio.core.structure

import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.viewbinding.ViewBinding

import io.ralravio.core.R

abstract class ViewModelFragment<VB : ViewBinding, VM : BaseViewModel> : BindingFragment<VB>() {

    lateinit var viewModel: VM

    private val viewModelProvider by lazy { ViewModelFactory(scope) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = obtainViewModel(scope = scope, viewModelProvider = viewModelProvider)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This is placed in onViewCreated because collect needs viewLifecycleOwner. With the
        // STARTED default, effects are handled only while the view is started, so requireView and
        // requireContext below have a view to work with.
        collect(viewModel.baseSideEffects) { handleBaseSideEffect(it) }
    }

    override fun onResume() {
        super.onResume()
        viewModel.onResume()
    }

    private fun handleBaseSideEffect(sideEffect: BaseSideEffect) {
        when (sideEffect) {
            is BaseSideEffect.HideKeyboard -> hideKeyboard(requireView())
            is BaseSideEffect.ShowError -> showErrorMessage(error = sideEffect.error)
            is BaseSideEffect.ShowMessage -> showSuccessMessage(message = sideEffect.message)
            is BaseSideEffect.ShowNetworkError -> showNetworkError()
            is BaseSideEffect.ShowUnknownError -> showUnknownError()
        }
    }

    private fun showUnknownError() {
        // Shows the unknown_error string as a short toast.
        Toast.makeText(requireContext(), R.string.unknown_error, Toast.LENGTH_SHORT).show()
    }

    private fun showNetworkError() {
        Toast.makeText(requireContext(), R.string.unknown_error, Toast.LENGTH_SHORT).show()
    }
}
