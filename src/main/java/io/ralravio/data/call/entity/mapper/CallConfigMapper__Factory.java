/*
 * Hands out a new CallConfigMapper on each createInstance call, built with no constructor
 * arguments.
 */
package io.ralravio.data.call.entity.mapper;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Factory for {@link CallConfigMapper}.
 */
public final class CallConfigMapper__Factory implements Factory<CallConfigMapper> {
  @Override
  public CallConfigMapper createInstance(Scope scope) {
    // The scope is ignored because the mapper has no dependencies, and all five annotation queries
    // answer false, so nothing marks it as singleton or releasable.
    return new CallConfigMapper();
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
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
