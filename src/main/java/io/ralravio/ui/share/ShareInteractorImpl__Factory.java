/*
 * Produces ShareInteractorImpl instances for Toothpick by resolving a chats repository, a
 * ChatUIDelegate and a users repository from the supplied scope and passing them to the
 * constructor in that order. getTargetScope keeps the supplied scope, and every annotation query
 * returns false, so the binding stays unscoped.
 */
package io.ralravio.ui.share;

import io.ralravio.core.data.chats.repository.ChatsRepository;
import io.ralravio.core.data.user.repository.UsersRepository;
import io.ralravio.core.domain.chats.ChatUIDelegate;

import toothpick.Factory;
import toothpick.Scope;

public final class ShareInteractorImpl__Factory implements Factory<ShareInteractorImpl> {
  @Override
  public ShareInteractorImpl createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    ChatsRepository chatsRepository = (ChatsRepository) targetScope.getInstance(ChatsRepository.class);
    // ChatUIDelegate is requested from the same scope as the two repositories, so that scope must
    // provide it too.
    ChatUIDelegate chatUIDelegate = (ChatUIDelegate) targetScope.getInstance(ChatUIDelegate.class);
    UsersRepository usersRepository = (UsersRepository) targetScope.getInstance(UsersRepository.class);
    return new ShareInteractorImpl(chatsRepository, chatUIDelegate, usersRepository);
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
  public boolean hasSingletonAnnotation() {
    return false;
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
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
