/*
 * Creates a GlideOkHttpClientProvider for Toothpick around a PersistentCookieJar taken from the
 * requesting scope. createInstance looks up the cookie jar first and then constructs the provider.
 * Each flag method returns false, so no scope or singleton binding is declared.
 */
package io.ralravio.core.network.di.api;

import com.franmontiel.persistentcookiejar.PersistentCookieJar;

import toothpick.Factory;
import toothpick.Scope;

public final class GlideOkHttpClientProvider__Factory implements Factory<GlideOkHttpClientProvider> {
  @Override public GlideOkHttpClientProvider createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The provider receives whatever PersistentCookieJar instance this scope returns, so it shares
    // cookie state with any other consumer bound to that instance.
    PersistentCookieJar cookieJar = targetScope.getInstance(com.franmontiel.persistentcookiejar.PersistentCookieJar.class);
    return new GlideOkHttpClientProvider(cookieJar);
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
