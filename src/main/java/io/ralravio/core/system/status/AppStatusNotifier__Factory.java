/*
 * Creates AppStatusNotifier objects for Toothpick with the no-argument constructor, so the scope
 * argument goes unused in createInstance.
 */
package io.ralravio.core.system.status;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class AppStatusNotifier__Factory implements Factory<AppStatusNotifier> {

  public AppStatusNotifier createInstance(Scope scope) {
    return new AppStatusNotifier();
  }

  // The five flag methods all return false and getTargetScope is an identity, marking the type as
  // unscoped with no singleton or release handling.
  @Override
  public boolean hasReleasableAnnotation() {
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
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

}
