/*
 * Supplies AndroidCallNotificationsHandler to Toothpick. It resolves a Context and a
 * CurrentUserHolder from the caller's scope and passes them to the constructor in that order. The
 * flags all answer false, so the handler is unscoped and built anew on each lookup.
 */
package io.ralravio.platform;

import toothpick.Factory;
import toothpick.Scope;

public final class AndroidCallNotificationsHandler__Factory implements Factory<AndroidCallNotificationsHandler> {
  @Override
  public AndroidCallNotificationsHandler createInstance(Scope scope) {
    
    Scope targetScope = getTargetScope(scope);
    android.content.Context context = targetScope.getInstance(android.content.Context.class);
    // Both dependencies are resolved before construction, so a failing lookup stops creation here
    // and no handler is built.
    io.ralravio.core.storage.CurrentUserHolder currentUserHolder = targetScope.getInstance(io.ralravio.core.storage.CurrentUserHolder.class);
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
