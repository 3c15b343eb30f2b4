/*
 * Builds GroupMapper instances with the no-argument constructor. GroupsRepository__Factory asks
 * the scope for this same type.
 */
package io.ralravio.core.data.mappers;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class GroupMapper__Factory implements Factory<GroupMapper> {
  @Override
  public GroupMapper createInstance(Scope scope) {
    // No lookups are made, so creation cannot fail for want of a binding, and the scope is left
    // untouched.
    return new GroupMapper();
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
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }
}
