/*
 * Builds a RetrofitProvider for Toothpick from three scope lookups: an OkHttpClient, a Gson and a
 * UrlConfig. createInstance passes them to the constructor in that order. Because every flag
 * method returns false, the factory asks Toothpick for no scope, singleton or releasable handling.
 */
package io.ralravio.core.network.di.api;

import com.google.gson.Gson;

import io.ralravio.core.network.host.UrlConfig;

import okhttp3.OkHttpClient;

import toothpick.Factory;
import toothpick.Scope;

public final class RetrofitProvider__Factory implements Factory<RetrofitProvider> {
  @Override public RetrofitProvider createInstance(Scope scope) {
    // getTargetScope hands back the same scope, so the three lookups below use the caller's
    // bindings.
    Scope targetScope = getTargetScope(scope);
    OkHttpClient okHttpClient = targetScope.getInstance(okhttp3.OkHttpClient.class);
    Gson gson = targetScope.getInstance(com.google.gson.Gson.class);
    UrlConfig urlConfig = targetScope.getInstance(io.ralravio.core.network.host.UrlConfig.class);
    return new RetrofitProvider(okHttpClient, gson, urlConfig);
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
