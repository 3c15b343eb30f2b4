/*
 * Creates NotificationMapper objects through the empty constructor, so Toothpick needs no other
 * bindings to supply one.
 */
package io.ralravio.core.data.mappers;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class NotificationMapper__Factory implements Factory<NotificationMapper> {
  @Override
  public NotificationMapper createInstance(Scope scope) {
    // Nothing is read from the scope, so the same call works in any scope and returns a new mapper
    // each time.
    return new NotificationMapper();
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
