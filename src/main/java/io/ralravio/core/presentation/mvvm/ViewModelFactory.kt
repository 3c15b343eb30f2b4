/*
 * Creates view models by looking up the requested class in the Toothpick scope, which supplies
 * their dependencies.
 */
package io.ralravio.core.presentation.mvvm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import toothpick.Scope

class ViewModelFactory(private val scope: Scope) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return scope.getInstance(modelClass) as T
    }
}
