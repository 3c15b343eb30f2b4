/*
 * Gives a binding dialog fragment a view model from its Toothpick scope. The view model is set in
 * onCreate after super.onCreate, so reading it earlier throws.
 */
package io.ralravio.core.structure

import android.os.Bundle

import androidx.viewbinding.ViewBinding

abstract class ViewModelDialogFragment<VB : ViewBinding, VM : BaseViewModel> : BindingDialogFragment<VB>() {

    protected lateinit var viewModel: VM

    /**
     * Lazy, so scope is not read until onCreate first needs the factory.
     */
    private val viewModelProvider by lazy { ViewModelFactory(scope) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = obtainViewModel(scope = scope, viewModelProvider = viewModelProvider)
    }
}
