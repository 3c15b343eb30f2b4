/*
 * Builds a BookmarkApiProvider for Toothpick. createInstance asks the scope for an OkHttpClient, a
 * Gson and a UrlConfig, then passes them to the constructor in that order. Every flag method
 * returns false, so the factory declares no scope, singleton or releasable binding, and Toothpick
 * builds a fresh provider on each request.
 */
package io.ralravio.core.network.di.api;

import com.google.gson.Gson;

import io.ralravio.core.network.host.UrlConfig;

import okhttp3.OkHttpClient;

import toothpick.Factory;
import toothpick.Scope;

public final class BookmarkApiProvider__Factory implements Factory<BookmarkApiProvider> {
  @Override public BookmarkApiProvider createInstance(Scope scope) {
    // getTargetScope returns its argument, so dependencies resolve from whichever scope made the
    // request.
    Scope targetScope = getTargetScope(scope);
    OkHttpClient okHttpClient = targetScope.getInstance(okhttp3.OkHttpClient.class);
    Gson gson = targetScope.getInstance(com.google.gson.Gson.class);
    UrlConfig urlConfig = targetScope.getInstance(io.ralravio.core.network.host.UrlConfig.class);
    return new BookmarkApiProvider(okHttpClient, gson, urlConfig);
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
