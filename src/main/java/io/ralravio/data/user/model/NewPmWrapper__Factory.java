/*
 * Supplies NewPmWrapper objects through the no-argument constructor, ignoring the scope it is
 * given. With every flag false, each request gets its own separate wrapper object.
 */
package io.ralravio.data.user.model;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class NewPmWrapper__Factory implements Factory<NewPmWrapper> {
  @Override
  public NewPmWrapper createInstance(Scope scope) {
    return new NewPmWrapper();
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
  public boolean hasProvidesReleasableAnnotation() {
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
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }
}
