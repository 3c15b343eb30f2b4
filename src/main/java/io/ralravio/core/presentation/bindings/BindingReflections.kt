/*
 * Finds the ViewBinding class of a fragment or view from its generic superclass, then looks up
 * that class's static inflate(LayoutInflater, ViewGroup, boolean) method. The Binding* base
 * classes invoke that method with a null receiver.
 */
package io.ralravio.core.presentation.bindings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import java.lang.reflect.Method
import java.lang.reflect.ParameterizedType

// Walks up the superclass chain until a generic type argument implementing ViewBinding is found.
@Suppress("UNCHECKED_CAST")
fun <VB : ViewBinding> Class<*>?.findSuitableBindingClass(): Class<VB> {
    var current: Class<*>? = this
    var result: Class<*>?
    do {
        // A type argument matches only if it is a plain class that lists ViewBinding among its
        // directly declared interfaces, and the first match wins.
        result = (current?.genericSuperclass as? ParameterizedType)?.let { genericSuperclass ->
            genericSuperclass.actualTypeArguments.filterIsInstance<Class<*>>().firstOrNull { fieldClass ->
                fieldClass.interfaces.contains(ViewBinding::class.java)
            }
        }
        // Example: with SubFragment : MyFragment and MyFragment :
        // BindingFragment<FragmentMyBinding>, SubFragment's superclass is not parameterized, so
        // the second pass, on MyFragment, finds FragmentMyBinding.
        current = current?.superclass
    } while (result === null && current != null)
    // If no class up to the root matches, result is null and this cast throws.
    return result as Class<VB>
}

inline fun <VB : ViewBinding> Fragment.inflateMethod(): Method {
    // Boolean::class.java is the primitive boolean type, which matches the generated method's
    // signature.
    return this.javaClass.findSuitableBindingClass<VB>()
        .getMethod(
            "inflate",
            LayoutInflater::class.java,
            ViewGroup::class.java,
            Boolean::class.java
        )
}

inline fun <VB : ViewBinding> View.inflateMethod(): Method {
    return this.javaClass.findSuitableBindingClass<VB>()
        .getMethod(
            "inflate",
            LayoutInflater::class.java,
            ViewGroup::class.java,
            Boolean::class.java
        )
}
