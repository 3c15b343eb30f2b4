/*
 * Returns a fresh UserStartedMapper built with no arguments, leaving the passed scope unused.
 */
package io.ralravio.data.call.entity.mapper;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Factory for {@link UserStartedMapper}.
 */
public final class UserStartedMapper__Factory implements Factory<UserStartedMapper> {
  @Override
  public UserStartedMapper createInstance(Scope scope) {
    return new UserStartedMapper();
  }

  /**
   * The target scope is the one passed in, so no other scope takes over creation.
   */
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * The five flag methods all return false, reporting no scope, singleton or releasable annotation
   * for UserStartedMapper.
   */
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
