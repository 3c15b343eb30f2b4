/*
 * Toothpick factory that creates UrlRepositoryImpl. It first resolves a CurrentUserHolder and a
 * UrlConfig from the scope passed to createInstance, then hands both to the constructor in that
 * order. getTargetScope returns its argument, so lookups happen in the requesting scope, and every
 * flag method reports no scope, singleton or releasable annotation.
 */
package io.ralravio.core.data.url;

import io.ralravio.core.network.host.UrlConfig;
import io.ralravio.core.storage.CurrentUserHolder;

import toothpick.Factory;
import toothpick.Scope;

public final class UrlRepositoryImpl__Factory implements Factory<UrlRepositoryImpl> {
  @Override
  public UrlRepositoryImpl createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    CurrentUserHolder userHolder = targetScope.getInstance(CurrentUserHolder.class);
    UrlConfig urlConfig = targetScope.getInstance(UrlConfig.class);
    UrlRepositoryImpl urlRepositoryImpl = new UrlRepositoryImpl(userHolder, urlConfig);
    return urlRepositoryImpl;
  }

  @Override
  public boolean hasReleasableAnnotation() {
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

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
