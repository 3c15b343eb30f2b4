/*
 * Toothpick factory that builds StringManagerImpl with its no-argument constructor and ignores the
 * scope passed in. Its flag methods all return false, so it reports no scope, singleton or
 * releasable annotation.
 */
package io.ralravio.core.data.string;

import toothpick.Factory;
import toothpick.Scope;

public final class StringManagerImpl__Factory implements Factory<StringManagerImpl> {
  @Override
  public StringManagerImpl createInstance(Scope scope) {
    // No dependencies are read, so each call makes a new, independent object.
    StringManagerImpl stringManagerImpl = new StringManagerImpl();
    return stringManagerImpl;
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
  public boolean hasProvidesSingletonAnnotation() {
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
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
