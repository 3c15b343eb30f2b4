/*
 * Lets Toothpick build a FlowRouter: createInstance asks the scope for a Cicerone Router and hands
 * it to the constructor. All flag methods return false, so Toothpick neither caches nor releases
 * the result.
 */
package io.ralravio.core.presentation.flow;

import com.github.terrakok.cicerone.Router;

import toothpick.Factory;
import toothpick.Scope;

public final class FlowRouter__Factory implements Factory<FlowRouter> {
  @Override
  public FlowRouter createInstance(Scope scope) {
    return new FlowRouter(getTargetScope(scope).getInstance(Router.class)
    );
  }
  /**
   * The class has no scope annotation, so the caller's scope is used as is for the Router lookup.
   */
  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }
  @Override public boolean hasReleasableAnnotation() {
    return false;
  }
  @Override public boolean hasSingletonAnnotation() {
    return false;
  }
  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }
  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
  @Override public boolean hasScopeAnnotation() {
    return false;
  }
}
