/*
 * Creates OrgMapper for the Toothpick injector without looking anything up, since the constructor
 * takes no arguments; every annotation flag returns false.
 */
package io.ralravio.data.mappers;

import toothpick.Factory;
import toothpick.Scope;

/** Factory for {@link OrgMapper}. */
@SuppressWarnings("unchecked")
public final class OrgMapper__Factory implements Factory<OrgMapper> {
  @Override public OrgMapper createInstance(Scope scope) {
    return new OrgMapper();
  }

  /**
   * The target scope is simply the caller's scope; no annotation moves creation to another scope.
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
