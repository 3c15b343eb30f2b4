/*
 * Lets Toothpick create CallService through its no-argument constructor and then fill its fields
 * with CallService__MemberInjector, which sets prefs from the qualified SharedPreferences binding
 * in the scope.
 */
package io.ralravio.service;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class CallService__Factory
    implements Factory<CallService> {
  private MemberInjector<CallService> memberInjector =
          new io.ralravio.service.CallService__MemberInjector();

  @Override
  public CallService createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    CallService callService = new CallService();
    // Injection has to follow construction and use targetScope, so prefs is already set when the
    // instance reaches the caller.
    memberInjector.inject(callService, targetScope);
    return callService;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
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
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
