/*
 * Builds LifecycleObserverDelegateImpl for the Toothpick injector: createInstance looks up an
 * AppStatusNotifier in the target scope and passes it to the constructor, while the flag methods
 * report that the class carries no singleton, releasable or scope annotation.
 */
package io.ralravio.data.lifecycle;

import io.ralravio.core.system.status.AppStatusNotifier;

import toothpick.Factory;
import toothpick.Scope;

/** Factory for {@link LifecycleObserverDelegateImpl}. */
@SuppressWarnings("unchecked")
public final class LifecycleObserverDelegateImpl__Factory implements Factory<LifecycleObserverDelegateImpl> {
  @Override public LifecycleObserverDelegateImpl createInstance(Scope scope) {
    // The target scope is the caller's own scope, so the notifier is resolved from the scope that
    // made the request.
    Scope targetScope = getTargetScope(scope);
    AppStatusNotifier appStatusNotifier = targetScope.getInstance(AppStatusNotifier.class);
    return new LifecycleObserverDelegateImpl(appStatusNotifier);
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }
}
