/*
 * Builds a CallInviteDelegate for Toothpick, handing it the SchedulersProvider found in the scope
 * that made the request.
 */
package io.ralravio.ui.call;

import toothpick.Factory;
import toothpick.Scope;

public final class CallInviteDelegate__Factory implements Factory<io.ralravio.ui.call.CallInviteDelegate> {
  @Override
  @SuppressWarnings("unchecked")
  public io.ralravio.ui.call.CallInviteDelegate createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    io.ralravio.core.schedulers.SchedulersProvider param1 = (io.ralravio.core.schedulers.SchedulersProvider)targetScope.getInstance(io.ralravio.core.schedulers.SchedulersProvider.class);
    return new io.ralravio.ui.call.CallInviteDelegate(param1);
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  /**
   * Returning the given scope unchanged means the SchedulersProvider is resolved from the caller's
   * scope, not from a scope picked by an annotation, which hasScopeAnnotation reports as absent.
   */
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  /**
   * False here, together with the other flags, means this factory asks Toothpick to keep no single
   * shared delegate.
   */
  @Override
  public boolean hasSingletonAnnotation() {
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
}
