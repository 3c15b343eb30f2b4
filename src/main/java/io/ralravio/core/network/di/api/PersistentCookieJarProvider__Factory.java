/*
 * Gives Toothpick a way to construct PersistentCookieJarProvider from an Android Context.
 * createInstance takes the Context from the requesting scope and passes it to the constructor. All
 * flag methods return false, so nothing is cached.
 */
package io.ralravio.core.network.di.api;

import android.content.Context;

import toothpick.Factory;
import toothpick.Scope;

public final class PersistentCookieJarProvider__Factory implements Factory<PersistentCookieJarProvider> {
  @Override public PersistentCookieJarProvider createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The scope must be able to supply an android Context here, because the constructor takes
    // nothing else.
    Context context = targetScope.getInstance(android.content.Context.class);
    return new PersistentCookieJarProvider(context);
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
