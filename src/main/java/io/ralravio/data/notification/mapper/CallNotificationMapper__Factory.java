/*
 * Creates CallNotificationMapper instances for Toothpick by resolving three mappers (chat short
 * info, user started and notification options) from the requesting scope and passing them to the
 * constructor. The flag methods all return false, so the mapper is neither scoped nor cached, and
 * each createInstance call returns a new one.
 */
package io.ralravio.data.notification.mapper;

import io.ralravio.data.call.entity.mapper.NotificationOptionsMapper;
import io.ralravio.data.call.entity.mapper.UserStartedMapper;
import io.ralravio.data.chats.mapper.ChatShortInfoMapper;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class CallNotificationMapper__Factory implements Factory<CallNotificationMapper> {
  @Override
  public CallNotificationMapper createInstance(Scope scope) {
    // getTargetScope hands back the same scope, so the three mappers come from the requester's
    // scope chain.
    Scope targetScope = getTargetScope(scope);
    ChatShortInfoMapper chatShortInfoMapperParam = targetScope.getInstance(io.ralravio.data.chats.mapper.ChatShortInfoMapper.class);
    UserStartedMapper userStartedMapperParam = targetScope.getInstance(io.ralravio.data.call.entity.mapper.UserStartedMapper.class);
    NotificationOptionsMapper notificationOptionsMapperParam = targetScope.getInstance(io.ralravio.data.call.entity.mapper.NotificationOptionsMapper.class);
    return new CallNotificationMapper(chatShortInfoMapperParam, userStartedMapperParam, notificationOptionsMapperParam);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * False tells the injector this class carries no scope annotation, so it can be built in
   * whichever scope requests it.
   */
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
