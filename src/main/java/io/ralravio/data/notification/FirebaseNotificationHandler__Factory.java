/*
 * Supplies FirebaseNotificationHandler instances to Toothpick. createInstance looks up five
 * collaborators in the requesting scope: app status notifier, auth, notifications, info dump and
 * sync. It hands them to the constructor in that order. Every flag method returns false, so no
 * scope binding, singleton caching or release handling applies, and each call builds a new
 * handler.
 */
package io.ralravio.data.notification;

import io.ralravio.core.system.status.AppStatusNotifier;
import io.ralravio.data.auth.repository.AuthRepository;
import io.ralravio.data.infoDump.InfoDumpRepository;
import io.ralravio.data.sync.SyncDataManager;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class FirebaseNotificationHandler__Factory implements Factory<FirebaseNotificationHandler> {
  @Override
  public FirebaseNotificationHandler createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Lookups run one after another in constructor order. If one throws, the later ones are never
    // resolved and no handler is created.
    AppStatusNotifier appStatusNotifierParam = targetScope.getInstance(io.ralravio.core.system.status.AppStatusNotifier.class);
    AuthRepository authRepositoryParam = targetScope.getInstance(io.ralravio.data.auth.repository.AuthRepository.class);
    NotificationsRepository notificationsRepositoryParam = targetScope.getInstance(io.ralravio.data.notification.NotificationsRepository.class);
    InfoDumpRepository infoDumpRepositoryParam = targetScope.getInstance(io.ralravio.data.infoDump.InfoDumpRepository.class);
    SyncDataManager syncDataManagerParam = targetScope.getInstance(io.ralravio.data.sync.SyncDataManager.class);
    return new FirebaseNotificationHandler(appStatusNotifierParam, authRepositoryParam, notificationsRepositoryParam, infoDumpRepositoryParam, syncDataManagerParam);
  }

  /**
   * Returning the passed scope unchanged means dependencies resolve from wherever the handler was
   * requested, not from a fixed named scope.
   */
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
