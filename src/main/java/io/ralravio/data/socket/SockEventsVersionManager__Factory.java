/*
 * Supplies SockEventsVersionManager to Toothpick; it has no dependencies, so the scope is never
 * queried and createInstance only calls the no-argument constructor.
 */
package io.ralravio.data.socket;

import toothpick.Factory;
import toothpick.Scope;

public final class SockEventsVersionManager__Factory implements Factory<SockEventsVersionManager> {
  @Override
  public SockEventsVersionManager createInstance(Scope scope) {
    return new SockEventsVersionManager();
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
  public boolean hasProvidesReleasableAnnotation() {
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
    // With every flag false, no manager is shared through this factory.
    return false;
  }
}
