/*
 * Constructs NotificationOptionsMapper with its no-argument constructor and draws nothing from the
 * scope it is given.
 */
package io.ralravio.data.call.entity.mapper;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Factory for {@link NotificationOptionsMapper}.
 */
public final class NotificationOptionsMapper__Factory implements Factory<NotificationOptionsMapper> {
  @Override
  public NotificationOptionsMapper createInstance(Scope scope) {
    return new NotificationOptionsMapper();
  }

  /**
   * getTargetScope hands back the same scope it receives, and each flag method below returns
   * false, so no scope or singleton behaviour is declared.
   */
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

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
