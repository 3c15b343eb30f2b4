/*
 * Toothpick factory that creates ScreenInfoImpl through its no-argument constructor, without
 * touching the scope.
 */
package io.ralravio.core.density;

import toothpick.Factory;
import toothpick.Scope;

public final class ScreenInfoImpl__Factory implements Factory<ScreenInfoImpl> {
  @Override
  public ScreenInfoImpl createInstance(Scope scope) {
    ScreenInfoImpl screenInfoImpl = new ScreenInfoImpl();
    return screenInfoImpl;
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
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  /**
   * Returns the given scope unchanged. createInstance never calls it because there is nothing to
   * resolve, and every flag above reports no scope, singleton or releasable annotation.
   */
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
