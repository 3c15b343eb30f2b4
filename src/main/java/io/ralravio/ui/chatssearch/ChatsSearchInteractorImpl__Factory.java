/*
 * Builds ChatsSearchInteractorImpl objects for the Toothpick injector. createInstance resolves the
 * chats repository, the chat delegate and the users repository from the scope it is given, then
 * passes them to the constructor. The flag methods report that no scope, singleton or releasable
 * annotation applies.
 */
package io.ralravio.ui.chatssearch;

import io.ralravio.core.data.chats.repository.ChatDelegate;
import io.ralravio.core.data.chats.repository.ChatsRepository;
import io.ralravio.core.data.user.repository.UsersRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class ChatsSearchInteractorImpl__Factory implements Factory<ChatsSearchInteractorImpl> {
  @Override
  public ChatsSearchInteractorImpl createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    ChatsRepository chatsRepository = targetScope.getInstance(ChatsRepository.class);
    ChatDelegate chatDelegate = targetScope.getInstance(ChatDelegate.class);
    UsersRepository usersRepository = targetScope.getInstance(UsersRepository.class);
    // Arguments must stay in the constructor's parameter order. All three lookups finish before
    // construction, so a lookup that throws leaves no partly built object.
    return new ChatsSearchInteractorImpl(chatsRepository, chatDelegate, usersRepository);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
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
}
