/*
 * Builds an AndroidCallNotificationsHandler from the Android Context and the CurrentUserHolder
 * available in the requesting scope, passing them to its constructor in that order.
 */
package io.ralravio.data.call;

import android.content.Context;

import io.ralravio.data.user.model.CurrentUserHolder;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Factory for {@link AndroidCallNotificationsHandler}.
 */
public final class AndroidCallNotificationsHandler__Factory implements Factory<AndroidCallNotificationsHandler> {
  @Override
  public AndroidCallNotificationsHandler createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Context comes from the scope rather than from the caller, so whichever Context the scope
    // tree binds is the one the handler receives.
    Context context = targetScope.getInstance(Context.class);
    CurrentUserHolder currentUserHolder = targetScope.getInstance(CurrentUserHolder.class);
    return new AndroidCallNotificationsHandler(context, currentUserHolder);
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
