/*
 * Creates AndroidNativeNotificationController instances for Toothpick by taking the Context bound
 * in the requesting scope and handing it to the constructor. Every annotation flag is false, so
 * the controller is unscoped: it gets no singleton caching and no releasable state, and each
 * injection builds its own.
 */
package io.ralravio.platform;

import toothpick.Factory;
import toothpick.Scope;

public final class AndroidNativeNotificationController__Factory implements Factory<AndroidNativeNotificationController> {
  @Override
  public AndroidNativeNotificationController createInstance(Scope scope) {
    
    Scope targetScope = getTargetScope(scope);
    android.content.Context context = targetScope.getInstance(android.content.Context.class);
    return new AndroidNativeNotificationController(context);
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

}
