/*
 * Supplies FirebaseNotificationHandler to Toothpick. It gathers four data-layer dependencies from
 * the requesting scope: the auth, notifications and info-dump repositories plus a sync data
 * manager. They are passed to the constructor by position, so the argument order matches its
 * parameter list. All flags are false, so each request produces a new handler.
 */
package io.ralravio.platform;

import toothpick.Factory;
import toothpick.Scope;

public final class FirebaseNotificationHandler__Factory implements Factory<FirebaseNotificationHandler> {
  @Override
  public FirebaseNotificationHandler createInstance(Scope scope) {
    
    Scope targetScope = getTargetScope(scope);
    // Each lookup resolves by class alone, with no qualifier name, so the scope's unnamed binding
    // for that type is used.
    io.ralravio.core.data.auth.repository.AuthRepository authRepository = targetScope.getInstance(io.ralravio.core.data.auth.repository.AuthRepository.class);
    io.ralravio.core.data.notification.NotificationsRepository notificationsRepository = targetScope.getInstance(io.ralravio.core.data.notification.NotificationsRepository.class);
    io.ralravio.core.data.infoDump.InfoDumpRepository infoDumpRepository = targetScope.getInstance(io.ralravio.core.data.infoDump.InfoDumpRepository.class);
    io.ralravio.core.data.sync.SyncDataManager syncDataManager = targetScope.getInstance(io.ralravio.core.data.sync.SyncDataManager.class);
    return new FirebaseNotificationHandler(authRepository, notificationsRepository, infoDumpRepository, syncDataManager);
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
