/*
 * Wraps the CallsStateManager resolved from the requesting scope in a new CallsEventsImpl.
 */
package io.ralravio.data.call;

import io.ralravio.data.call.repository.CallsStateManager;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Factory for {@link CallsEventsImpl}.
 */
public final class CallsEventsImpl__Factory implements Factory<CallsEventsImpl> {
  @Override
  public CallsEventsImpl createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Whether separate CallsEventsImpl objects share one CallsStateManager depends on how that
    // manager is bound in the scope, since this factory asks the scope for it afresh on each call.
    CallsStateManager manager = targetScope.getInstance(CallsStateManager.class);
    return new CallsEventsImpl(manager);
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
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
