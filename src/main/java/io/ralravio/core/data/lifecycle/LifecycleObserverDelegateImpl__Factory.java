/*
 * Supplies LifecycleObserverDelegateImpl instances to Toothpick, wiring in the AppStatusNotifier
 * found in the requesting scope. A fresh delegate is made on each call, since every annotation
 * flag returns false.
 */
package io.ralravio.core.data.lifecycle;

import io.ralravio.core.system.status.AppStatusNotifier;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class LifecycleObserverDelegateImpl__Factory implements Factory<LifecycleObserverDelegateImpl> {
  @Override
  public LifecycleObserverDelegateImpl createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Toothpick resolves this through the scope chain. If no AppStatusNotifier binding is found,
    // the call fails and no delegate is created.
    AppStatusNotifier component = (io.ralravio.core.system.status.AppStatusNotifier) targetScope.getInstance(io.ralravio.core.system.status.AppStatusNotifier.class);
    return new LifecycleObserverDelegateImpl(component
    );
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
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }
}
