/*
 * Makes DeferredPostsDelegate instances with its no-argument constructor, ignoring the scope
 * because there is nothing to resolve. All flag methods return false, so each createInstance call
 * yields a new delegate.
 */
package io.ralravio.data.post;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class DeferredPostsDelegate__Factory implements Factory<DeferredPostsDelegate> {
  @Override
  public DeferredPostsDelegate createInstance(Scope scope) {
    return new DeferredPostsDelegate();
  }

  /**
   * getTargetScope is still provided for the injector, even though createInstance never calls it.
   */
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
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
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }
}
