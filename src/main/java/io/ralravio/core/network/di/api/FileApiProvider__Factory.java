/*
 * Supplies Toothpick with FileApiProvider instances. The requesting scope provides an
 * OkHttpClient, a Gson and a UrlConfig, and createInstance hands these to the constructor. With
 * all five annotation flags false, the factory adds no caching, so each call returns a new
 * provider.
 */
package io.ralravio.core.network.di.api;

import com.google.gson.Gson;

import io.ralravio.core.network.host.UrlConfig;

import okhttp3.OkHttpClient;

import toothpick.Factory;
import toothpick.Scope;

public final class FileApiProvider__Factory implements Factory<FileApiProvider> {
  @Override public FileApiProvider createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    OkHttpClient okHttpClient = targetScope.getInstance(okhttp3.OkHttpClient.class);
    Gson gson = targetScope.getInstance(com.google.gson.Gson.class);
    UrlConfig urlConfig = targetScope.getInstance(io.ralravio.core.network.host.UrlConfig.class);
    return new FileApiProvider(okHttpClient, gson, urlConfig);
  }

  /**
   * Returning the given scope unchanged means lookups use the caller's bindings rather than a
   * fixed parent scope.
   */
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
