/*
 * Gets a fragment's view model through reflection. It walks the fragment's generic superclass
 * chain to find the view model class, then asks Toothpick's ViewModelProvider for it, passing the
 * fragment and the given factory.
 */
package io.ralravio.core.structure

import androidx.fragment.app.Fragment

import java.lang.reflect.ParameterizedType

import toothpick.Scope
import toothpick.smoothie.viewmodel.ViewModelProvider

fun <VM : BaseViewModel> Fragment.obtainViewModel(
    scope: Scope,
    viewModelProvider: ViewModelFactory,
): VM {
    return ViewModelProvider(
        scope,
        this,
        viewModelProvider,
        findSuitableViewModelClass<VM>(this@obtainViewModel.javaClass, this@obtainViewModel.javaClass.name),
    ).get()
}

/**
 * Walks up the class hierarchy and returns the first generic type argument that is a [BaseViewModel].
 */
@Suppress("UNCHECKED_CAST")
private fun <VM : BaseViewModel> findSuitableViewModelClass(clazz: Class<*>?, className: String): Class<VM> {
    var activityClass: Class<*>? = clazz
    // The loop stops at Object, whose superclass is null. For example, with MyFragment :
    // ViewModelFragment<MyBinding, MyViewModel>, the type arguments are [MyBinding, MyViewModel],
    // MyBinding is skipped, and MyViewModel is returned.
    while (activityClass?.superclass != null) {
        val genericSuperType = activityClass.genericSuperclass as? ParameterizedType
        val actualTypeArguments = genericSuperType?.actualTypeArguments
        if (actualTypeArguments != null) {
            // Type variables and parameterized types are not Class instances, so they are dropped
            // here and the search moves on to the next superclass.
            val typeClasses = actualTypeArguments.mapNotNull { it as? Class<*> }
            for (typeClass in typeClasses) {
                if (BaseViewModel::class.java.isAssignableFrom(typeClass)) {
                    return typeClass as Class<VM>
                }
            }
        }
        activityClass = activityClass.superclass
    }
    // Reached when no class in the chain supplies a concrete BaseViewModel type argument.
    throw RuntimeException("Failed to find suitable view model for $className")
}
