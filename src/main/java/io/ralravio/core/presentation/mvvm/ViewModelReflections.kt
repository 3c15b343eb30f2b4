/*
 * Finds a fragment's view model class from its superclasses' generic type arguments, then fetches
 * the instance through the scope-aware provider and factory.
 */
package io.ralravio.core.presentation.mvvm

import androidx.fragment.app.Fragment

import java.lang.reflect.ParameterizedType

import toothpick.Scope
import toothpick.smoothie.viewmodel.ViewModelProvider

fun <VM : BaseViewModel> Fragment.obtainViewModel(scope: Scope, viewModelProvider: ViewModelFactory): VM {
    val fragmentClassName = javaClass.name

    val viewModelClass =
        findSuitableViewModelClass<VM>(javaClass, fragmentClassName)

    val viewModel =
        ViewModelProvider(scope, this, viewModelProvider, viewModelClass).get()

    return viewModel as VM
}

private fun <VM : BaseViewModel> findSuitableViewModelClass(
    parentClass: Class<*>,
    parentClassName: String,
): Class<VM> {

    var currentClass: Class<*>? = parentClass

    // For example, for X : ViewModelFragment<SomeBinding, SomeViewModel>, the first parameterized
    // superclass yields SomeViewModel. Type-variable arguments are not Class objects and are
    // dropped, so the walk moves up. It stops before Object and throws if nothing matches.
    while (currentClass?.superclass != null) {
        val type = currentClass.genericSuperclass
        if (type is ParameterizedType) {
            val viewModelClass = type.actualTypeArguments
                ?.mapNotNull { it as? Class<*> }
                ?.find { BaseViewModel::class.java.isAssignableFrom(it) }

            if (viewModelClass != null) {
                return viewModelClass as Class<VM>
            }
        }
        currentClass = currentClass.superclass
    }

    throw RuntimeException("Failed to find suitable view model for $parentClassName")
}
