/*
 * Provides SockEventsVersionManager instances through the no-argument constructor and leaves the
 * passed scope unused.
 */
package io.ralravio.core.data.socket;

import toothpick.Factory;
import toothpick.Scope;

public final class SockEventsVersionManager__Factory implements Factory<SockEventsVersionManager> {
  @Override
  public SockEventsVersionManager createInstance(Scope scope) {
    // All flags are false, so the injector does not cache this object, and whether one manager is
    // shared depends on how the scope binds the type rather than on this factory.
    return new SockEventsVersionManager();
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
