/*
 * Supplies SideEffectsImpl instances through a no-argument constructor and needs nothing from the
 * scope.
 */
package io.ralravio.core.structure;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Factory for {@link SideEffectsImpl}.
 */
public final class SideEffectsImpl__Factory implements Factory<SideEffectsImpl> {
  @Override
  public SideEffectsImpl createInstance(Scope scope) {
    // The scope argument goes unused because SideEffectsImpl takes no dependencies, and each call
    // constructs a new instance.
    return new SideEffectsImpl();
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // Returning the given scope unchanged means nothing moves creation into a different scope.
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
