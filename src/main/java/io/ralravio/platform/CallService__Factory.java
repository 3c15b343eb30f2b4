/*
 * Builds CallService for Toothpick in two steps. The no-argument constructor runs, then the
 * companion member injector fills its fields from the same scope. All flags are false, so each
 * request gets a new, unscoped service.
 */
package io.ralravio.platform;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class CallService__Factory implements Factory<CallService> {
  /**
   * One injector is created per factory and reused for every instance it builds.
   */
  private MemberInjector<CallService> memberInjector = new CallService__MemberInjector();

  @Override
  public CallService createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    CallService callService = new CallService();
    // Injection must finish before the return, or the caller gets a service whose prefs field is
    // unset.
    memberInjector.inject(callService, targetScope);
    return callService;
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

}
