/*
 * Builds IncomingCallActivity objects for the Toothpick injector. createInstance calls the
 * no-argument constructor, then passes the new object to the paired member injector, which fills
 * its fields from the scope. Every annotation query returns false, so nothing here marks the
 * activity as singleton, releasable or bound to a scope.
 */
package io.ralravio.ui.incomingcall;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class IncomingCallActivity__Factory implements Factory<io.ralravio.ui.incomingcall.IncomingCallActivity> {
  /**
   * One member injector is created with the factory and reused on every createInstance call.
   */
  private MemberInjector<io.ralravio.ui.incomingcall.IncomingCallActivity> memberInjector = new io.ralravio.ui.incomingcall.IncomingCallActivity__MemberInjector();

  @Override public io.ralravio.ui.incomingcall.IncomingCallActivity createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    io.ralravio.ui.incomingcall.IncomingCallActivity incomingCallActivity = new io.ralravio.ui.incomingcall.IncomingCallActivity();
    // Fields are filled before the object is returned, so the caller gets the activity with its
    // dependencies already set.
    memberInjector.inject(incomingCallActivity, targetScope);
    return incomingCallActivity;
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }
}
