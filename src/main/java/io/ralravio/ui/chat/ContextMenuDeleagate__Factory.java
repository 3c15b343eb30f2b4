/*
 * Lets Toothpick create ContextMenuDeleagate through its no-argument constructor. createInstance
 * ignores the scope because there is nothing to resolve, and every flag method returns false.
 */
package io.ralravio.ui.chat;

import toothpick.Factory;
import toothpick.Scope;

public final class ContextMenuDeleagate__Factory implements Factory<ContextMenuDeleagate> {
  @Override
  public ContextMenuDeleagate createInstance(Scope scope) {
    // No getTargetScope call is made here because the object takes no dependencies.
    return new ContextMenuDeleagate();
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
  public boolean hasProvidesSingletonAnnotation() {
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
  public boolean hasScopeAnnotation() {
    return false;
  }
}
