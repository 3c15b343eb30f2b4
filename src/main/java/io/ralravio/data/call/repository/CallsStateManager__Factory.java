/*
 * Supplies CallsStateManager as one app-wide instance. Its four dependencies are resolved from the
 * root scope, and the true scope and singleton flags let Toothpick keep the created object there.
 */
package io.ralravio.data.call.repository;

import toothpick.Factory;
import toothpick.Scope;

public final class CallsStateManager__Factory implements Factory<CallsStateManager> {
  @Override
  public CallsStateManager createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    io.ralravio.data.user.model.CurrentUserHolder currentUserHolder = targetScope.getInstance(io.ralravio.data.user.model.CurrentUserHolder.class);
    io.ralravio.data.mappers.CallMapper callMapper = targetScope.getInstance(io.ralravio.data.mappers.CallMapper.class);
    io.ralravio.data.call.AndroidCallNotificationsHandler notificationsHandler = targetScope.getInstance(io.ralravio.data.call.AndroidCallNotificationsHandler.class);
    io.ralravio.data.repository.media.MediaRepository mediaRepository = targetScope.getInstance(io.ralravio.data.repository.media.MediaRepository.class);
    return new CallsStateManager(currentUserHolder, callMapper, notificationsHandler, mediaRepository);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // Whatever scope the request starts in, lookups and caching move to the root. A state manager
    // therefore never captures objects that are bound only in a shorter-lived child scope.
    Scope appScope = scope.getRootScope();
    return appScope;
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
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return true;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    // Returning true here, together with hasScopeAnnotation, makes the first created instance the
    // one that every later request receives.
    return true;
  }
}
