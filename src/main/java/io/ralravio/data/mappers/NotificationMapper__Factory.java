/*
 * Produces NotificationMapper for the Toothpick injector with a plain no-argument construction;
 * the scope parameter is not consulted and all five annotation flags return false.
 */
package io.ralravio.data.mappers;

import toothpick.Factory;
import toothpick.Scope;

/** Factory for {@link NotificationMapper}. */
@SuppressWarnings("unchecked")
public final class NotificationMapper__Factory implements Factory<NotificationMapper> {
  @Override public NotificationMapper createInstance(Scope scope) {
    return new NotificationMapper();
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  /**
   * The false flags tell Toothpick the class carries no singleton, releasable or scope annotation
   * to act on.
   */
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
