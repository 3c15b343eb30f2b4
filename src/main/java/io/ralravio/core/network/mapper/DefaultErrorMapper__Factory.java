/*
 * Supplies DefaultErrorMapper objects to the Toothpick injector. createInstance fetches the Gson
 * from the scope that getTargetScope returns, which is the passed-in scope itself, and constructs
 * a new mapper around it.
 */
package io.ralravio.core.network.mapper;

import com.google.gson.Gson;

import toothpick.Factory;
import toothpick.Scope;

public final class DefaultErrorMapper__Factory implements Factory<DefaultErrorMapper> {
    public DefaultErrorMapper createInstance(Scope scope) {
        return new DefaultErrorMapper(getTargetScope(scope).getInstance(Gson.class));
    }

    public boolean hasReleasableAnnotation() {
        return false;
    }

    public boolean hasScopeAnnotation() {
        return false;
    }

    public boolean hasSingletonAnnotation() {
        return false;
    }

    public boolean hasProvidesSingletonAnnotation() {
        return false;
    }

    public boolean hasProvidesReleasableAnnotation() {
        return false;
    }

    public Scope getTargetScope(Scope scope) {
        return scope;
    }
}
