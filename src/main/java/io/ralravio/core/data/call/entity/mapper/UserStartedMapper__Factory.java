/*
 * Builds UserStartedMapper through its no-argument constructor whenever Toothpick is asked for
 * one.
 */
package io.ralravio.core.data.call.entity.mapper;

import toothpick.Factory;
import toothpick.Scope;

public final class UserStartedMapper__Factory implements Factory<UserStartedMapper> {
  @Override
  @SuppressWarnings("unchecked")
  public UserStartedMapper createInstance(Scope scope) {
    // No dependencies are read from the scope. With every annotation flag false, each injection
    // point receives a distinct mapper rather than a shared one.
    return new UserStartedMapper();
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    Scope scopeAnnotationScope = scope;
    return scopeAnnotationScope;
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
}
