package io.ralravio.data.socket.repository;

import io.ralravio.core.network.RalravioApi;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Builds a SocketApiRepository around the RalravioApi bound in the requesting scope. Every flag
 * below is false, so each request gets a fresh instance that is never cached.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class SocketApiRepository__Factory implements Factory<SocketApiRepository> {
  @Override
  public SocketApiRepository createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    RalravioApi ralravioApi = targetScope.getInstance(RalravioApi.class);
    return new SocketApiRepository(
        ralravioApi
    );
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // Lookups start from the caller's own scope, not a different annotated scope.
    return scope;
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
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }
}
