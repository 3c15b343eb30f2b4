/*
 * Toothpick factory for FirebaseAnalyticsProvider: createInstance asks the scope for an Android
 * Context and passes it to a new provider on every call. Dependencies come from the caller's own
 * scope, because getTargetScope hands it back unchanged, and all five flags report no scope or
 * singleton handling.
 */
package io.ralravio.di.provider;

import toothpick.Factory;
import toothpick.Scope;

public final class FirebaseAnalyticsProvider__Factory implements Factory<io.ralravio.di.provider.FirebaseAnalyticsProvider> {
  @Override
  public io.ralravio.di.provider.FirebaseAnalyticsProvider createInstance(Scope scope) {
    io.ralravio.di.provider.FirebaseAnalyticsProvider targetInstance = null;
    Scope targetScope = getTargetScope(scope);
    // If this lookup fails, its exception propagates before any provider is constructed.
    android.content.Context context = targetScope.getInstance(android.content.Context.class);
    targetInstance = new io.ralravio.di.provider.FirebaseAnalyticsProvider(context);
    return targetInstance;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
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
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }
}
