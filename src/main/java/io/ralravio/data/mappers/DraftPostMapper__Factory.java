/*
 * Creates DraftPostMapper for the Toothpick injector with its no-argument constructor, so no scope
 * lookups are needed; the flags report no singleton, releasable or scope annotation.
 */
package io.ralravio.data.mappers;

import toothpick.Factory;
import toothpick.Scope;

/** Factory for {@link DraftPostMapper}. */
@SuppressWarnings("unchecked")
public final class DraftPostMapper__Factory implements Factory<DraftPostMapper> {
  @Override public DraftPostMapper createInstance(Scope scope) {
    // The scope argument goes unused because the mapper takes no dependencies.
    return new DraftPostMapper();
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
