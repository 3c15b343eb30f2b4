/*
 * Provides Toothpick with RalravioSharedPreferencesProvider instances built from the requesting
 * scope's Android Context. createInstance resolves that Context and passes it to the constructor.
 * All five flag methods return false, so Toothpick applies no scope or singleton caching.
 */
package io.ralravio.di.provider;

import android.content.Context;

import toothpick.Factory;
import toothpick.Scope;

public final class RalravioSharedPreferencesProvider__Factory implements Factory<RalravioSharedPreferencesProvider> {
  @Override public RalravioSharedPreferencesProvider createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The Context is the sole dependency and must be resolvable from this scope.
    Context context = targetScope.getInstance(android.content.Context.class);
    return new RalravioSharedPreferencesProvider(context);
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }
}
