/*
 * Creates DeferredPostsInteractorImpl objects for Toothpick. It fetches a DeferredPostsDelegate
 * from the given scope and passes it to the constructor. The scope is kept as is, and all
 * annotation flags return false.
 */
package io.ralravio.ui.deferredposts;

import io.ralravio.core.data.post.DeferredPostsDelegate;

import toothpick.Factory;
import toothpick.Scope;

public final class DeferredPostsInteractorImpl__Factory implements Factory<DeferredPostsInteractorImpl> {
  @Override
  public DeferredPostsInteractorImpl createInstance(Scope scope) {
    // The target scope is the passed scope, so the single dependency is looked up inline and goes
    // straight into the constructor.
    DeferredPostsDelegate deferredPostsDelegate = getTargetScope(scope).getInstance(DeferredPostsDelegate.class);
    return new DeferredPostsInteractorImpl(deferredPostsDelegate);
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
