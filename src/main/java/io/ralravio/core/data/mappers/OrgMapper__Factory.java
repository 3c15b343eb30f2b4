/*
 * Returns a fresh OrgMapper on each call using the no-argument constructor, with no dependencies
 * taken from the scope.
 */
package io.ralravio.core.data.mappers;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class OrgMapper__Factory implements Factory<OrgMapper> {
  @Override
  public OrgMapper createInstance(Scope scope) {
    return new OrgMapper();
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * Every flag here is false: OrgMapper is not marked singleton, scoped or releasable, so
   * Toothpick keeps no instance of it through this factory.
   */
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
