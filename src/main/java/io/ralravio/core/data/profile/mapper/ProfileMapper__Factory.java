/*
 * Toothpick factory for ProfileMapper, which has no dependencies, so createInstance ignores the
 * scope and calls the no-argument constructor.
 */
package io.ralravio.core.data.profile.mapper;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked.all")
public final class ProfileMapper__Factory implements Factory<ProfileMapper> {

  @Override
  public ProfileMapper createInstance(Scope scope) {
    // No scope lookup happens, and each call to this method returns a fresh mapper, with no flag
    // asking Toothpick to reuse it.
    return new ProfileMapper();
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
