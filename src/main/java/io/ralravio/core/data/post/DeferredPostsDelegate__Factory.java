/*
 * Creates DeferredPostsDelegate objects with the no-argument constructor. The scope passed in is
 * never consulted for dependencies, and because every flag is false, each call yields a separate
 * delegate.
 */
package io.ralravio.core.data.post;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class DeferredPostsDelegate__Factory implements Factory<DeferredPostsDelegate> {
    @Override
    public DeferredPostsDelegate createInstance(Scope scope) {
        // No getTargetScope call is needed here because nothing is resolved from the scope.
        return new DeferredPostsDelegate();
    }

    @Override
    public Scope getTargetScope(Scope scope) {
        return scope;
    }

    @Override
    public boolean hasProvidesSingletonAnnotation() {
        return false;
    }

    @Override
    public boolean hasSingletonAnnotation() {
        return false;
    }

    @Override
    public boolean hasProvidesReleasableAnnotation() {
        return false;
    }

    @Override
    public boolean hasReleasableAnnotation() {
        return false;
    }

    @Override
    public boolean hasScopeAnnotation() {
        return false;
    }
}
