// Stand-in for Toothpick's ktp module (toothpick.ktp.binding): not served here; only the members this app calls.
package toothpick.ktp.binding

import javax.inject.Provider
import kotlin.reflect.KClass
import toothpick.config.Binding
import toothpick.config.Module

inline fun <reified T : Any> Module.bind(): CanBeNamed<T> = CanBeNamed(bind(T::class.java))

fun module(bindings: Module.() -> Unit): Module = Module().apply(bindings)

/** Binds to the implementation class [P] (top-level form, for the files that import it). */
@Suppress("UNCHECKED_CAST")
inline fun <reified P : Any> CanBeBound<in P>.toClass(): Binding<*>.CanBeSingleton =
    (this as CanBeBound<Any>).delegate.to(P::class.java)

open class CanBeBound<T : Any>(open val delegate: Binding<T>.CanBeBound) {
    fun singleton(): Binding<T>.CanBeReleasable = delegate.singleton()

    fun toInstance(instance: T) = delegate.toInstance(instance)

    fun toProvider(providerClass: KClass<out Provider<out T>>): Binding<T>.CanProvideSingletonOrSingleton =
        delegate.toProvider(providerClass.java)

    inline fun <reified P : T> to(): Binding<T>.CanBeSingleton = delegate.to(P::class.java)

    /** Binds to the implementation class [P] (member form, found without an import). */
    inline fun <reified P : T> toClass(): Binding<T>.CanBeSingleton = delegate.to(P::class.java)
}

class CanBeNamed<T : Any>(override val delegate: Binding<T>.CanBeNamed) : CanBeBound<T>(delegate) {
    /** The binding name is the qualifier's canonical name, as Toothpick uses for qualified injection points. */
    fun withName(qualifier: KClass<out Annotation>): CanBeBound<T> = CanBeBound(delegate.withName(qualifier.java))
}
