/*
 * Builds a NotificationsRepository from six collaborators taken from the requesting Toothpick
 * scope: an Android Context, local notification storage, two mappers, a schedulers provider and an
 * AndroidNativeNotificationController. That controller type has its own factory in this package,
 * so resolving it here may in turn pull a Context through that factory. All flag methods return
 * false, so a new repository is made on each createInstance call.
 */
package io.ralravio.data.notification;

import android.content.Context;

import io.ralravio.core.schedulers.SchedulersProvider;
import io.ralravio.core.storage.database.NotificationsLocalRepository;
import io.ralravio.data.mappers.NotificationMapper;
import io.ralravio.data.notification.mapper.PayloadMapper;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class NotificationsRepository__Factory implements Factory<NotificationsRepository> {
  @Override
  public NotificationsRepository createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    Context contextParam = targetScope.getInstance(Context.class);
    NotificationsLocalRepository notificationsLocalRepositoryParam = targetScope.getInstance(io.ralravio.core.storage.database.NotificationsLocalRepository.class);
    NotificationMapper notificationMapperParam = targetScope.getInstance(io.ralravio.data.mappers.NotificationMapper.class);
    PayloadMapper payloadMapperParam = targetScope.getInstance(io.ralravio.data.notification.mapper.PayloadMapper.class);
    SchedulersProvider mSchedulersParam = targetScope.getInstance(io.ralravio.core.schedulers.SchedulersProvider.class);
    // The controller is resolved last, after the other five lookups have succeeded. If any earlier
    // lookup throws, no controller is built for this repository.
    AndroidNativeNotificationController androidNativeNotificationControllerParam = targetScope.getInstance(io.ralravio.data.notification.AndroidNativeNotificationController.class);
    return new NotificationsRepository(contextParam, notificationsLocalRepositoryParam, notificationMapperParam, payloadMapperParam, mSchedulersParam, androidNativeNotificationControllerParam);
  }

  /**
   * The scope is returned unchanged, so all six lookups search the requester's scope and its
   * parents rather than a named target scope.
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
