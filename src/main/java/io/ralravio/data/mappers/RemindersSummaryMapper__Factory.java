/*
 * Supplies RemindersSummaryMapper to the Toothpick injector through its no-argument constructor,
 * so createInstance neither reads the scope nor calls getTargetScope.
 */
package io.ralravio.data.mappers;

import toothpick.Factory;
import toothpick.Scope;

/** Factory for {@link RemindersSummaryMapper}. */
@SuppressWarnings("unchecked")
public final class RemindersSummaryMapper__Factory implements Factory<RemindersSummaryMapper> {
  @Override public RemindersSummaryMapper createInstance(Scope scope) {
    return new RemindersSummaryMapper();
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * None of the flags is true, so the injector gets no singleton, releasable or scope annotation
   * to honour for this class.
   */
  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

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
