/*
 * Builds CallFragment instances for Toothpick: the fragment is made with its no-argument
 * constructor, then its injectable fields are filled from the same scope by a
 * CallFragment__MemberInjector that this factory holds.
 */
package io.ralravio.ui.call;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class CallFragment__Factory implements Factory<CallFragment> {
  /**
   * One injector object is created with the factory and reused for every fragment it builds, so
   * injection adds no per-instance allocation.
   */
  private MemberInjector<CallFragment> memberInjector = new CallFragment__MemberInjector();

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

  @Override
   public CallFragment createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    CallFragment callFragment = new CallFragment();
    memberInjector.inject(callFragment, targetScope);
    return callFragment;
  }
}
