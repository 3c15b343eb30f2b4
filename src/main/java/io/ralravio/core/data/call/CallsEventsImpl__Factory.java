/*
 * Creates a CallsEventsImpl around the CallsStateManager resolved from the caller's scope. Each
 * CallsEventsImpl is new. CallsStateManager__Factory targets the root scope as a singleton,
 * however, so every instance built through it works with the same state manager.
 */
package io.ralravio.core.data.call;

import toothpick.Factory;
import toothpick.Scope;

public final class CallsEventsImpl__Factory implements Factory<CallsEventsImpl> {
  @Override
  @SuppressWarnings("unchecked")
  public CallsEventsImpl createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // If the requesting scope binds its own CallsStateManager, that binding is found first and is
    // used instead of the root singleton.
    CallsStateManager callStateManager = (CallsStateManager) targetScope.getInstance(CallsStateManager.class);
    CallsEventsImpl callsEventsImpl = new CallsEventsImpl(
        callStateManager
    );
    return callsEventsImpl;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    Scope scopeAnnotationScope = scope;
    return scopeAnnotationScope;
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
}
