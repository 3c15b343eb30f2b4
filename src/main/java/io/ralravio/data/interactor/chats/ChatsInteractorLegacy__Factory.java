/*
 * Builds a ChatsInteractorLegacy for Toothpick from three objects looked up by class in the scope
 * handed to createInstance: a chats repository, the native notification controller and a
 * schedulers provider. getTargetScope returns its argument unchanged, so the lookups happen in the
 * caller's scope, and the five flag methods all answer false, so none of the scope, singleton or
 * releasable markings apply.
 */
package io.ralravio.data.interactor.chats;

import toothpick.Factory;
import toothpick.Scope;

public final class ChatsInteractorLegacy__Factory implements Factory<ChatsInteractorLegacy> {
  @Override
  public ChatsInteractorLegacy createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The three lookups match the constructor's order: repository, notification controller,
    // schedulers. A new parameter needs its lookup at the same position.
    io.ralravio.data.chats.repository.ChatsRepository param0 = targetScope.getInstance(io.ralravio.data.chats.repository.ChatsRepository.class);
    io.ralravio.data.notification.AndroidNativeNotificationController param1 = targetScope.getInstance(io.ralravio.data.notification.AndroidNativeNotificationController.class);
    io.ralravio.core.schedulers.SchedulersProvider param2 = targetScope.getInstance(io.ralravio.core.schedulers.SchedulersProvider.class);
    // Each call yields a new instance, and the factory keeps no reference to it.
    return new ChatsInteractorLegacy(param0, param1, param2);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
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

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }
}
