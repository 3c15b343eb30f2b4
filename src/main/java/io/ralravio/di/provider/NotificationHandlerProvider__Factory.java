/*
 * Toothpick factory that wires a NotificationHandlerProvider from four collaborators: the
 * notifications, info-dump and auth repositories and the sync data manager. createInstance
 * resolves each one from the scope passed in, because getTargetScope returns that scope as is. It
 * then calls the constructor with the four values in its parameter order, and every flag reports
 * no scope or singleton marking.
 */
package io.ralravio.di.provider;

import toothpick.Factory;
import toothpick.Scope;

public final class NotificationHandlerProvider__Factory implements Factory<io.ralravio.di.provider.NotificationHandlerProvider> {
  @Override
  public io.ralravio.di.provider.NotificationHandlerProvider createInstance(Scope scope) {
    io.ralravio.di.provider.NotificationHandlerProvider targetInstance = null;
    Scope targetScope = getTargetScope(scope);
    io.ralravio.core.data.notification.NotificationsRepository notificationsRepository = targetScope.getInstance(io.ralravio.core.data.notification.NotificationsRepository.class);
    io.ralravio.core.data.infoDump.InfoDumpRepository infoDumpRepository = targetScope.getInstance(io.ralravio.core.data.infoDump.InfoDumpRepository.class);
    io.ralravio.core.data.sync.SyncDataManager syncDataManager = targetScope.getInstance(io.ralravio.core.data.sync.SyncDataManager.class);
    io.ralravio.core.data.auth.repository.AuthRepository authRepository = targetScope.getInstance(io.ralravio.core.data.auth.repository.AuthRepository.class);
    // All four lookups above finish before construction, so a failure resolving any of them ends
    // the call here and nothing is built.
    targetInstance = new io.ralravio.di.provider.NotificationHandlerProvider(notificationsRepository, infoDumpRepository, syncDataManager, authRepository);
    return targetInstance;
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

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }
}
