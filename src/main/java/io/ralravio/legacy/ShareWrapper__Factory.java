/*
 * Creates ShareWrapper objects for Toothpick through a no-argument constructor and takes nothing
 * from the scope. All flags report false, so no instance is cached as a singleton or released, and
 * each request gets a fresh one.
 */
package io.ralravio.legacy;

import toothpick.Factory;
import toothpick.Scope;

public final class ShareWrapper__Factory implements Factory<ShareWrapper> {
  @Override
  public ShareWrapper createInstance(Scope scope) {
    return new ShareWrapper();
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

}
