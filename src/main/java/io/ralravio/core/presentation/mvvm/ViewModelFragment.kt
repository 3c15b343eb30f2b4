/*
 * Base fragment that obtains its view model in onCreate through the scope-backed factory. Once the
 * view exists, it collects the view model's base side effects and turns them into keyboard hiding,
 * toasts or messages. It also forwards onResume to the view model.
 */
package io.ralravio.core.presentation.mvvm

import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.viewbinding.ViewBinding

import io.ralravio.core.presentation.R
import io.ralravio.core.presentation.bindings.BindingFragment

abstract class ViewModelFragment<VB : ViewBinding, VM : BaseViewModel> : BindingFragment<VB>() {

    lateinit var viewModel: VM

    private val viewModelProvider: ViewModelFactory by lazy { ViewModelFactory(scope) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before onViewCreated, so viewModel is already set when side effects are collected
        // there.
        viewModel = obtainViewModel(scope, viewModelProvider)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Collection starts here rather than in onCreate because the HideKeyboard branch calls
        // requireView.
        collect(viewModel.baseSideEffects, ::handleBaseSideEffect)
    }

    override fun onResume() {
        super.onResume()
        viewModel.onResume()
    }

    private fun handleBaseSideEffect(sideEffect: BaseSideEffect) {
        when (sideEffect) {
            is BaseSideEffect.HideKeyboard -> {
                hideKeyboard(requireView())
            }
            is BaseSideEffect.ShowError -> {
                showErrorMessage(sideEffect.error)
            }
            is BaseSideEffect.ShowMessage -> {
                showSuccessMessage(sideEffect.message)
            }
            is BaseSideEffect.ShowNetworkError -> {
                showNetworkError()
            }
            is BaseSideEffect.ShowUnknownError -> {
                showUnknownError()
            }
            // Close is matched as an object and gets no handling in this fragment.
            BaseSideEffect.Close -> {}
        }
    }

    private fun showUnknownError() {
        Toast.makeText(requireContext(), R.string.unknown_error, Toast.LENGTH_SHORT).show()
    }

    private fun showNetworkError() {
        Toast.makeText(requireContext(), R.string.unknown_error, Toast.LENGTH_SHORT).show()
    }
}
