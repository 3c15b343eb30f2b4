/*
 * Supplies RemindersSummaryMapper instances through the no-argument constructor, without
 * consulting the scope.
 */
package io.ralravio.core.data.reminder.model;

import toothpick.Factory;
import toothpick.Scope;

public final class RemindersSummaryMapper__Factory implements Factory<RemindersSummaryMapper> {
  @Override
  public RemindersSummaryMapper createInstance(Scope scope) {
    // No scope or singleton flag is set, so each injection gets its own mapper rather than one
    // instance shared across the scope.
    return new RemindersSummaryMapper();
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
