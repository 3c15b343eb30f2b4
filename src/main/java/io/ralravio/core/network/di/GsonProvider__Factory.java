/*
 * Tells Toothpick how to build a GsonProvider. createInstance calls the no-argument constructor,
 * and each flag method returns false, so Toothpick applies no scope, singleton or releasable
 * handling to it.
 */
package io.ralravio.core.network.di;

import toothpick.Factory;
import toothpick.Scope;

public final class GsonProvider__Factory implements Factory<GsonProvider> {
  /**
   * The scope is never read here because the constructor needs no dependencies.
   */
  @Override public GsonProvider createInstance(Scope scope) {
    return new GsonProvider();
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasReleasableAnnotation() {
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

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }
}
