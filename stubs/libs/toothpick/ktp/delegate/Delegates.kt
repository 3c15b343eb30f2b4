// Stand-in for Toothpick's ktp module (toothpick.ktp.delegate): not served here; only the members this app calls.
package toothpick.ktp.delegate

import java.util.WeakHashMap
import kotlin.reflect.KProperty
import toothpick.InjectorImpl
import toothpick.Scope
import toothpick.Toothpick

/** `val x: T by inject()`: filled when the object holding it is injected by a scope. */
inline fun <reified T : Any> inject(): EagerDelegateProvider<T> = EagerDelegateProvider(T::class.java)

/** Makes a delegate that takes [clazz] (named by [name]) from the scope that injects the holding object. */
class EagerDelegateProvider<T : Any>(private val clazz: Class<T>, private val name: String? = null) {

    constructor(clazz: Class<T>, qualifier: Class<out Annotation>) : this(clazz, qualifier.canonicalName)

    operator fun provideDelegate(thisRef: Any, prop: KProperty<*>): EagerDelegate<T> =
        EagerDelegate(clazz, name).also { DelegateNotifier.register(thisRef, it) }
}

class EagerDelegate<T : Any> internal constructor(private val clazz: Class<T>, private val name: String?) {
    private var value: T? = null

    internal fun onInjected(scope: Scope) {
        value = if (name == null) scope.getInstance(clazz) else scope.getInstance(clazz, name)
    }

    operator fun getValue(thisRef: Any, property: KProperty<*>): T =
        value ?: throw IllegalStateException("${property.name} is read before its holder was injected")
}

/**
 * Keeps the delegates of each holder and fills them whenever Toothpick injects that holder, through
 * Toothpick.inject or Scope.inject alike (both go through Toothpick's one injector).
 */
internal object DelegateNotifier {
    private val delegates = WeakHashMap<Any, MutableList<EagerDelegate<*>>>()

    init {
        val field = Toothpick::class.java.getDeclaredField("injector")
        field.isAccessible = true
        field.set(null, object : InjectorImpl() {
            override fun <T> inject(obj: T, scope: Scope) {
                super.inject(obj, scope)
                if (obj != null) notify(obj, scope)
            }
        })
    }

    fun install() = Unit

    @Synchronized
    fun register(holder: Any, delegate: EagerDelegate<*>) {
        delegates.getOrPut(holder) { mutableListOf() }.add(delegate)
    }

    private fun notify(holder: Any, scope: Scope) {
        val list = synchronized(this) { delegates[holder]?.toList() } ?: return
        list.forEach { it.onInjected(scope) }
    }
}
