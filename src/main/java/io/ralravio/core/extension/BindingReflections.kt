/*
 * Finds, by reflection, the ViewBinding class given as a generic type argument somewhere in a
 * class's hierarchy, then looks up its static three-argument inflate method for Fragment or View
 * subclasses.
 */
package io.ralravio.core.extension

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import java.lang.reflect.Method
import java.lang.reflect.ParameterizedType

/**
 * Reflects ViewBinding interface based subclass
 */
fun <VB : ViewBinding> Class<*>?.findSuitableBindingClass(): Class<VB> {
    var clz: Class<*>? = this
    // Walks up the class hierarchy until a generic argument implementing ViewBinding is found
    while (true) {
        val genericSuperclass = clz?.genericSuperclass
        // Only parameterized superclasses carry type arguments, e.g. for class A :
        // Base<FooBinding>, A's generic superclass yields FooBinding.
        if (genericSuperclass is ParameterizedType) {
            val types = genericSuperclass.actualTypeArguments
            val searchResult =
                types?.filterIsInstance<Class<*>>()?.find { it.interfaces.contains(ViewBinding::class.java) }
            if (searchResult != null) {
                return searchResult as Class<VB>
            }
        }

        // Reaching Object, whose superclass is null, ends the loop with an exception; a null
        // receiver throws at once.
        clz = clz?.superclass
            ?: throw IllegalArgumentException("No ViewBinding type argument found in class hierarchy")
    }
}

fun <VB : ViewBinding> Fragment.inflateMethod(): Method =
    javaClass.findSuitableBindingClass<VB>().getMethod(
        "inflate",
        LayoutInflater::class.java,
        ViewGroup::class.java,
        Boolean::class.java
    )

fun <VB : ViewBinding> View.inflateMethod(): Method =
    javaClass.findSuitableBindingClass<VB>().getMethod(
        "inflate",
        LayoutInflater::class.java,
        ViewGroup::class.java,
        Boolean::class.java
    )
