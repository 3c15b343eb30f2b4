/*
 * Creates a ChatsInteractorLegacy from a chats repository, a native notification controller and a
 * ChatDelegate, all looked up in the requesting scope.
 */
package io.ralravio.data.chats;

import toothpick.Factory;
import toothpick.Scope;

public final class ChatsInteractorLegacy__Factory implements Factory<ChatsInteractorLegacy> {
  @Override
  public ChatsInteractorLegacy createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    io.ralravio.data.chats.repository.ChatsRepository chatsRepository = targetScope.getInstance(io.ralravio.data.chats.repository.ChatsRepository.class);
    io.ralravio.data.notification.AndroidNativeNotificationController androidNativeNotificationController = targetScope.getInstance(io.ralravio.data.notification.AndroidNativeNotificationController.class);
    // ChatDelegate's factory sets no caching flags. This delegate is therefore a separate object
    // from the one ChatsRepository received while being built two lines up.
    io.ralravio.data.chats.repository.ChatDelegate chatDelegate = targetScope.getInstance(io.ralravio.data.chats.repository.ChatDelegate.class);
    return new ChatsInteractorLegacy(chatsRepository, androidNativeNotificationController, chatDelegate);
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
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    // All flags are false, so a fresh interactor, and with it fresh unscoped dependencies, is
    // built on every injection.
    return false;
  }
}
