/*
 * Lets Toothpick create RosterMetaMapper objects. The class takes no constructor arguments, so
 * each call is a plain construction with no lookups.
 */
package io.ralravio.core.data.mappers;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class RosterMetaMapper__Factory implements Factory<RosterMetaMapper> {
  @Override
  public RosterMetaMapper createInstance(Scope scope) {
    return new RosterMetaMapper();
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

  /**
   * Returning false means Toothpick does not keep one RosterMetaMapper for the whole app, so each
   * injection may get its own copy.
   */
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
