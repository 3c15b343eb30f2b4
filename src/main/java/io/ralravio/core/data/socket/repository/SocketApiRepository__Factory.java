package io.ralravio.core.data.socket.repository;

import io.ralravio.core.network.RalravioApi;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Wraps the RalravioApi bound in the requesting scope. The repository is rebuilt on every request
 * because no scope or singleton flag is set.
 */
public final class SocketApiRepository__Factory implements Factory<SocketApiRepository> {
  @Override
  public SocketApiRepository createInstance(Scope scope) {
    RalravioApi ralravioApi = getTargetScope(scope).getInstance(RalravioApi.class);
    return new SocketApiRepository(ralravioApi);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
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
  public boolean hasReleasableAnnotation() {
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
