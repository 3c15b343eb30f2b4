package io.ralravio.core.network.di.api;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class GlideOkHttpClientProvider__Factory implements Factory<GlideOkHttpClientProvider> {
  @Override
  public GlideOkHttpClientProvider createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    com.franmontiel.persistentcookiejar.PersistentCookieJar param1 = targetScope.getInstance(com.franmontiel.persistentcookiejar.PersistentCookieJar.class);
    return new GlideOkHttpClientProvider(param1);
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
