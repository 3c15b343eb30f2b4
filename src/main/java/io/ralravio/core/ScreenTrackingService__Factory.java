/*
 * Creates ScreenTrackingService for Toothpick through constructor injection: createInstance
 * resolves a FirebaseAnalytics from the scope and passes it to the constructor. getTargetScope
 * returns the scope it is given, and each has...Annotation method returns false, so the factory
 * declares no scope, singleton or releasable annotation.
 */
package io.ralravio.core;

import com.google.firebase.analytics.FirebaseAnalytics;

import toothpick.Factory;
import toothpick.Scope;

public final class ScreenTrackingService__Factory implements Factory<io.ralravio.core.ScreenTrackingService> {
  @Override
  public io.ralravio.core.ScreenTrackingService createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The dependency is taken from targetScope, which here is the same scope that was passed in.
    FirebaseAnalytics firebaseAnalytics = targetScope.getInstance(FirebaseAnalytics.class);
    return new io.ralravio.core.ScreenTrackingService(firebaseAnalytics);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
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
  public boolean hasReleasableAnnotation() {
    return false;
  }
}
