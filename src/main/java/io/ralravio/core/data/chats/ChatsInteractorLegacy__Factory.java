/*
 * Builds ChatsInteractorLegacy for the Toothpick injector. createInstance resolves a chats
 * repository, a notification controller and a chat delegate from the requesting scope, then passes
 * them to the constructor in that order. The five flag methods all return false, so the scope
 * neither caches the result as a singleton nor marks it releasable.
 */
package io.ralravio.core.data.chats;

import io.ralravio.core.data.chats.repository.ChatDelegate;
import io.ralravio.core.data.chats.repository.ChatsRepository;
import io.ralravio.core.data.notification.NotificationController;

import toothpick.Factory;
import toothpick.Scope;

public final class ChatsInteractorLegacy__Factory implements Factory<ChatsInteractorLegacy> {
  @Override
  public ChatsInteractorLegacy createInstance(Scope scope) {
    // getTargetScope returns its argument unchanged, so every lookup below runs on the same scope
    // the request arrived on.
    Scope currentScope = getTargetScope(scope);
    ChatsRepository chatsRepository = currentScope.getInstance(ChatsRepository.class);
    NotificationController notificationController = currentScope.getInstance(NotificationController.class);
    ChatDelegate delegate = currentScope.getInstance(ChatDelegate.class);
    ChatsInteractorLegacy chatsInteractorLegacy = new ChatsInteractorLegacy(chatsRepository, notificationController, delegate
    );
    return chatsInteractorLegacy;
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
  public boolean hasProvidesReleasableAnnotation() {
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
  public boolean hasReleasableAnnotation() {
    return false;
  }
}
