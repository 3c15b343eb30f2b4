/*
 * Lets the Toothpick injector build RosterMetaMapper with a bare constructor call; the mapper
 * needs no dependencies, so the scope passed in is ignored.
 */
package io.ralravio.data.mappers;

import toothpick.Factory;
import toothpick.Scope;

/** Factory for {@link RosterMetaMapper}. */
@SuppressWarnings("unchecked")
public final class RosterMetaMapper__Factory implements Factory<RosterMetaMapper> {
  @Override public RosterMetaMapper createInstance(Scope scope) {
    return new RosterMetaMapper();
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  /**
   * Reports that the class has no singleton annotation, so this factory does not ask for one
   * shared instance.
   */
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
