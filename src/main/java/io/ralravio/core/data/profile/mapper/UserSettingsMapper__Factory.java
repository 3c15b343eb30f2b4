/*
 * Toothpick factory for UserSettingsMapper: the mapper has no constructor arguments, so the scope
 * passed in is never consulted.
 */
package io.ralravio.core.data.profile.mapper;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked.all")
public final class UserSettingsMapper__Factory implements Factory<UserSettingsMapper> {

  @Override
  public UserSettingsMapper createInstance(Scope scope) {
    // Every call builds a new UserSettingsMapper, and since hasSingletonAnnotation returns false,
    // nothing here marks the instance for reuse.
    return new UserSettingsMapper();
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }
}
