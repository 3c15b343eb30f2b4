/*
 * Lets Toothpick construct UserStartedMapper, whose constructor takes no arguments, so the scope
 * passed to createInstance is never read. The scope goes back unchanged from getTargetScope, and
 * every annotation flag is false.
 */
package io.ralravio.data.call.mapper;

import toothpick.Factory;
import toothpick.Scope;

public final class UserStartedMapper__Factory implements Factory<UserStartedMapper> {
  @Override
  public UserStartedMapper createInstance(Scope scope) {
    // Each call returns a new mapper, and the factory holds no reference to it.
    return new UserStartedMapper();
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }
}
