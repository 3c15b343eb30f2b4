/*
 * Builds GroupMapper for the Toothpick injector by calling its empty constructor on each
 * createInstance call, never touching the scope.
 */
package io.ralravio.data.mappers;

import toothpick.Factory;
import toothpick.Scope;

/** Factory for {@link GroupMapper}. */
@SuppressWarnings("unchecked")
public final class GroupMapper__Factory implements Factory<GroupMapper> {
  @Override public GroupMapper createInstance(Scope scope) {
    return new GroupMapper();
  }

  @Override public Scope getTargetScope(Scope scope) {
    // Returning the given scope unchanged keeps creation in the scope that asked, and
    // hasScopeAnnotation likewise reports no scope annotation.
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
