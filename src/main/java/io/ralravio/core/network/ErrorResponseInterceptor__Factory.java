/*
 * Builds an ErrorResponseInterceptor for Toothpick by fetching its one dependency, a
 * CaptchaRequestNotifier, from the scope the request comes through and passing it to the
 * constructor. getTargetScope hands back that same scope, and every annotation flag reports false.
 */
package io.ralravio.core.network;

import toothpick.Factory;
import toothpick.Scope;

public final class ErrorResponseInterceptor__Factory implements Factory<ErrorResponseInterceptor> {
  @Override
  public ErrorResponseInterceptor createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The lookup is by class, so this scope must be able to supply a CaptchaRequestNotifier.
    io.ralravio.core.system.navigation.CaptchaRequestNotifier param0 = targetScope.getInstance(io.ralravio.core.system.navigation.CaptchaRequestNotifier.class);
    return new ErrorResponseInterceptor(param0);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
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
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }
}
