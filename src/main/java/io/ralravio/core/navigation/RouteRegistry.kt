/*
 * Maps route classes to Screen factories: register fills the shared concurrent map, and get builds
 * a Screen from it.
 */
package io.ralravio.core.navigation

import com.github.terrakok.cicerone.Screen
import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.KClass

object RouteRegistry {
    val factories = ConcurrentHashMap<KClass<out SharedRoute>, (SharedRoute) -> Screen>()

    operator fun invoke(block: RouteRegistry.() -> Unit) {
        block()
    }

    @Suppress("UNCHECKED_CAST")
    inline fun <reified T : SharedRoute> register(noinline factory: (T) -> Screen) {
        factories[T::class] = factory as (SharedRoute) -> Screen
    }

    fun get(route: SharedRoute): Screen {
        // Lookup uses the exact runtime class, so subclasses need their own entry; unknown classes
        // throw.
        return factories[route::class]?.invoke(route)
            ?: error("Route not registered: ${route::class.simpleName}")
    }
}
