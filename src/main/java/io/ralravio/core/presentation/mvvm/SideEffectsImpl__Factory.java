/*
 * Lets Toothpick build a SideEffectsImpl through its no-argument constructor, so nothing is needed
 * from the scope. Every flag method returns false, so each request yields a fresh instance that
 * Toothpick does not keep.
 */
package io.ralravio.core.presentation.mvvm;

import toothpick.Factory;
import toothpick.Scope;

public final class SideEffectsImpl__Factory implements Factory<SideEffectsImpl> {
  @Override
  public SideEffectsImpl createInstance(Scope scope) {
    return new SideEffectsImpl();
  }
  /**
   * The scope passed in is returned unchanged; createInstance does not read it.
   */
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
