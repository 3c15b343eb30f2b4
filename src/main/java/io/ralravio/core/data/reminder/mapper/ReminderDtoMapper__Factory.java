/*
 * Supplies a ReminderDtoMapper whose single dependency, a ReminderMetaDtoMapper, comes from the
 * requesting scope. No flag is set, so each call produces a new mapper.
 */
package io.ralravio.core.data.reminder.mapper;

import toothpick.Factory;
import toothpick.Scope;

public final class ReminderDtoMapper__Factory implements Factory<ReminderDtoMapper> {
  @Override
  public ReminderDtoMapper createInstance(Scope scope) {
    // ReminderMetaDtoMapper's factory also sets no singleton flag, so unless the scope binds it
    // otherwise, each DTO mapper gets its own meta mapper.
    ReminderMetaDtoMapper reminderMetaDtoMapper = getTargetScope(scope).getInstance(ReminderMetaDtoMapper.class);
    return new ReminderDtoMapper(reminderMetaDtoMapper);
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
