/*
 * Creates a ContextMenuDelegate with no dependencies and no caching. Every flag method returns
 * false, so each request gets a new object.
 */
package io.ralravio.ui.userinfo;

import toothpick.Factory;
import toothpick.Scope;

public final class ContextMenuDelegate__Factory implements Factory<ContextMenuDelegate> {
  @Override
  public ContextMenuDelegate createInstance(Scope scope) {
    // The scope argument goes unused because the constructor takes nothing.
    return new ContextMenuDelegate();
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
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }
}
