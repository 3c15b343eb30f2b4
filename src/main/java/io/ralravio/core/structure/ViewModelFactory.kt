package io.ralravio.core.structure

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import toothpick.Scope

/**
 * ViewModel factory that provides ViewModels from the Toothpick Scope.
 */
class ViewModelFactory(private val scope: Scope) : ViewModelProvider.NewInstanceFactory() {
    /**
     * Every ViewModel comes from the Toothpick scope, so its class must be resolvable there.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return scope.getInstance(modelClass) as T
    }
}
