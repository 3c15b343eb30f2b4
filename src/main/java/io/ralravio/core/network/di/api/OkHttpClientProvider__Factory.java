/*
 * Toothpick calls createInstance to build an OkHttpClientProvider from five dependencies looked up
 * in the scope it is handed, with the shared preferences found by their named qualifier. Because
 * every flag below is false, Toothpick neither caches nor releases the result, so each lookup
 * builds a new provider.
 */
package io.ralravio.core.network.di.api;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class OkHttpClientProvider__Factory implements Factory<OkHttpClientProvider> {
  @Override
  public OkHttpClientProvider createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    com.franmontiel.persistentcookiejar.PersistentCookieJar param1 = targetScope.getInstance(com.franmontiel.persistentcookiejar.PersistentCookieJar.class);
    io.ralravio.core.network.interceptors.ErrorResponseInterceptor param2 = targetScope.getInstance(io.ralravio.core.network.interceptors.ErrorResponseInterceptor.class);
    io.ralravio.core.network.authenticator.RalravioAuthenticator param3 = targetScope.getInstance(io.ralravio.core.network.authenticator.RalravioAuthenticator.class);
    android.content.Context param4 = targetScope.getInstance(android.content.Context.class);
    // The name string must equal the qualifier annotation's full class name, or this lookup does
    // not reach the named preferences binding.
    android.content.SharedPreferences param5 = targetScope.getInstance(android.content.SharedPreferences.class, "io.ralravio.core.di.RalravioSharedPreferences");
    return new OkHttpClientProvider(param1, param2, param3, param4, param5);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // Returning the given scope means the dependencies are resolved where the request started.
    return scope;
  }

  /**
   * The flags tell Toothpick the class has no scope, singleton or releasable annotation.
   */
  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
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
}
