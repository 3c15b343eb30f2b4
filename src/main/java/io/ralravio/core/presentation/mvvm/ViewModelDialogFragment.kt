package io.ralravio.core.presentation.mvvm

import android.os.Bundle

import androidx.viewbinding.ViewBinding

import io.ralravio.core.presentation.bindings.BindingDialogFragment

abstract class ViewModelDialogFragment<VB : ViewBinding, VM : BaseViewModel> : BindingDialogFragment<VB>() {

    /**
     * Set in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    protected lateinit var viewModel: VM

    /**
     * Lazy, so scope is first read when onCreate needs the factory.
     */
    private val viewModelProvider: ViewModelFactory by lazy {
        ViewModelFactory(scope)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        /**
         * Assume if error occurred here - so we in wrong parent classes
         */
        viewModel = obtainViewModel(scope, viewModelProvider)
    }
}
