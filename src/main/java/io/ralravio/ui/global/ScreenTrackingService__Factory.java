/*
 * Lets Toothpick build ScreenTrackingService by resolving its single dependency, a
 * FirebaseAnalytics instance, from the scope it is asked in and passing that instance to the
 * constructor.
 */
package io.ralravio.ui.global;

import toothpick.Factory;
import toothpick.Scope;

public final class ScreenTrackingService__Factory implements Factory<ScreenTrackingService> {

  @Override
   public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * All five annotation checks report false, so Toothpick neither caches the service as a
   * singleton nor moves its creation to another scope.
   */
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
   public ScreenTrackingService createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    com.google.firebase.analytics.FirebaseAnalytics firebaseAnalytics = targetScope.getInstance(com.google.firebase.analytics.FirebaseAnalytics.class);
    return new ScreenTrackingService(
        firebaseAnalytics);
  }
}
