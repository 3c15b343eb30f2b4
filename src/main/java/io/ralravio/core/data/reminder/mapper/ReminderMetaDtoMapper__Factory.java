/*
 * Builds a ReminderMetaDtoMapper with its no-argument constructor, so createInstance never reads
 * the scope.
 */
package io.ralravio.core.data.reminder.mapper;

import toothpick.Factory;
import toothpick.Scope;

public final class ReminderMetaDtoMapper__Factory implements Factory<ReminderMetaDtoMapper> {
  @Override
  public ReminderMetaDtoMapper createInstance(Scope scope) {
    // The scope argument is ignored, and because every flag below is false the injector calls this
    // for each request and keeps no shared copy.
    return new ReminderMetaDtoMapper();
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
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
}
