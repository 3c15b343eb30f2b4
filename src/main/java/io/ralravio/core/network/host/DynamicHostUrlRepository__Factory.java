/*
 * Builds a DynamicHostUrlRepository for the Toothpick dependency injector. createInstance takes a
 * Gson and a qualified SharedPreferences from the scope that getTargetScope returns, and passes
 * them to the constructor in that order. All five annotation flags report false, and
 * getTargetScope returns the scope it was given, so both dependencies are resolved from the
 * caller's own scope.
 */
package io.ralravio.core.network.host;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import toothpick.Factory;
import toothpick.Scope;

public final class DynamicHostUrlRepository__Factory implements Factory<DynamicHostUrlRepository> {
    public DynamicHostUrlRepository createInstance(Scope scope) {
        Scope targetScope = getTargetScope(scope);
        // SharedPreferences is looked up by the qualifier name
        // "io.ralravio.core.di.EndpointSharedPreferences", not by the default binding. Renaming
        // that qualifier breaks this lookup.
        return new DynamicHostUrlRepository(targetScope.getInstance(Gson.class), targetScope.getInstance(SharedPreferences.class, "io.ralravio.core.di.EndpointSharedPreferences"));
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
