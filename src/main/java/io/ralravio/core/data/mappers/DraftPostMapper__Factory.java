/*
 * Hands Toothpick a new DraftPostMapper on every call. The mapper takes no constructor arguments,
 * so the scope is never consulted.
 */
package io.ralravio.core.data.mappers;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class DraftPostMapper__Factory implements Factory<DraftPostMapper> {
  @Override
  public DraftPostMapper createInstance(Scope scope) {
    // The scope argument goes unused because there is nothing to inject, so no getTargetScope call
    // is needed.
    return new DraftPostMapper();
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

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }
}
