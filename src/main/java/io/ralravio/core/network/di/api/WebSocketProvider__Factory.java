package io.ralravio.core.network.di.api;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class WebSocketProvider__Factory implements Factory<WebSocketProvider> {
  @Override
  public WebSocketProvider createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    okhttp3.OkHttpClient param1 = targetScope.getInstance(okhttp3.OkHttpClient.class);
    android.content.Context param2 = targetScope.getInstance(android.content.Context.class);
    io.ralravio.core.network.host.UrlConfig param3 = targetScope.getInstance(io.ralravio.core.network.host.UrlConfig.class);
    return new WebSocketProvider(param1, param2, param3);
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
