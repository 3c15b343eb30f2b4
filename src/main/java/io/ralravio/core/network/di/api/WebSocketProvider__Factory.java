/*
 * Creates WebSocketProvider instances for Toothpick. createInstance takes an OkHttpClient, an
 * Android Context and a UrlConfig from the requesting scope and passes them to the constructor.
 * Every flag method returns false, so Toothpick builds a new provider for each request.
 */
package io.ralravio.core.network.di.api;

import android.content.Context;

import io.ralravio.core.network.host.UrlConfig;

import okhttp3.OkHttpClient;

import toothpick.Factory;
import toothpick.Scope;

public final class WebSocketProvider__Factory implements Factory<WebSocketProvider> {
  @Override public WebSocketProvider createInstance(Scope scope) {
    // Dependencies come from the caller's scope because getTargetScope returns its argument
    // unchanged.
    Scope targetScope = getTargetScope(scope);
    OkHttpClient okHttpClient = targetScope.getInstance(okhttp3.OkHttpClient.class);
    Context context = targetScope.getInstance(android.content.Context.class);
    UrlConfig urlConfig = targetScope.getInstance(io.ralravio.core.network.host.UrlConfig.class);
    // The arguments follow constructor order: client, context, then UrlConfig. Unlike the API
    // provider factories, there is no Gson here.
    return new WebSocketProvider(okHttpClient, context, urlConfig);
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
