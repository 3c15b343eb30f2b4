/*
 * Builds an AndroidNativeNotificationController for the Toothpick injector by taking an Android
 * Context from the requesting scope and passing it to the constructor. Every flag method returns
 * false, so createInstance makes a new controller on each call.
 */
package io.ralravio.data.notification;

import android.content.Context;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class AndroidNativeNotificationController__Factory implements Factory<AndroidNativeNotificationController> {
  @Override
  public AndroidNativeNotificationController createInstance(Scope scope) {
    // getTargetScope returns the same scope, so the Context comes from the scope that asked for
    // the controller and its parent chain.
    Scope targetScope = getTargetScope(scope);
    Context contextParam = targetScope.getInstance(Context.class);
    return new AndroidNativeNotificationController(contextParam);
  }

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
