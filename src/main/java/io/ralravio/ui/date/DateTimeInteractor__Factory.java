/*
 * Creates DateTimeInteractor objects for Toothpick through a no-argument constructor, without
 * consulting the scope. It reports that no scope, singleton or releasable annotation applies.
 */
package io.ralravio.ui.date;

import toothpick.Factory;
import toothpick.Scope;

public final class DateTimeInteractor__Factory implements Factory<DateTimeInteractor> {
  @Override
  public DateTimeInteractor createInstance(Scope scope) {
    // The scope argument goes unused here because the constructor takes no dependencies.
    return new DateTimeInteractor();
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
