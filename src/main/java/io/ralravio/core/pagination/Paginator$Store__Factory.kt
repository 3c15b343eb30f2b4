/*
 * Builds a Paginator.Store for a Toothpick scope with no scope, singleton or releasable handling.
 * Each createInstance call takes the reducer and the SchedulersProvider from the given scope and
 * passes them to a new Store.
 */
package io.ralravio.core.pagination

import io.ralravio.core.schedulers.SchedulersProvider
import toothpick.Factory
import toothpick.Scope

class `Paginator$Store__Factory` : Factory<Paginator.Store<Any?>> {

    override fun getTargetScope(scope: Scope?): Scope? {
        return scope
    }

    override fun hasReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }

    override fun createInstance(scope: Scope?): Paginator.Store<Any?> {
        // getTargetScope returns the caller's scope unchanged, so a null scope fails here with a
        // NullPointerException before any lookup.
        val targetScope = getTargetScope(scope)!!
        // The reducer is looked up by the raw Function3 class, so whatever the scope binds to
        // Function3 is used. The cast to the typed signature is unchecked because generic
        // arguments are erased at runtime.
        val backstage:
                Function3<
                        Paginator.Action,
                        Paginator.State<Any?>,
                        ((Paginator.SideEffect) -> Unit),
                        Paginator.State<Any?>> = targetScope.getInstance(
            Function3::class.java
        ) as Function3<
                Paginator.Action,
                Paginator.State<Any?>,
                ((Paginator.SideEffect) -> Unit),
                Paginator.State<Any?>>
        val schedulers: SchedulersProvider = targetScope.getInstance(SchedulersProvider::class.java)

        return Paginator.Store(backstage, schedulers)
    }

}
