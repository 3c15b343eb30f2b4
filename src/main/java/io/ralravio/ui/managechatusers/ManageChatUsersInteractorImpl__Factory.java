/*
 * Builds a ManageChatUsersInteractorImpl from two repositories, one for chats and one for users,
 * both taken from the scope that asks for the interactor. The scope must bind both types, because
 * neither lookup has a fallback here.
 */
package io.ralravio.ui.managechatusers;

import io.ralravio.core.data.chats.repository.ChatsRepository;
import io.ralravio.core.data.user.repository.UsersRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class ManageChatUsersInteractorImpl__Factory implements Factory<ManageChatUsersInteractorImpl> {
  @Override
  public ManageChatUsersInteractorImpl createInstance(Scope scope) {
    // Computed once so both repository lookups use the same scope, which is the argument itself.
    Scope targetScope = getTargetScope(scope);
    ChatsRepository chatsRepository = targetScope.getInstance(ChatsRepository.class);
    UsersRepository usersRepository = targetScope.getInstance(UsersRepository.class);
    // The chats repository comes first, matching the constructor's parameter order, and a new
    // interactor is made on every call.
    return new ManageChatUsersInteractorImpl(chatsRepository, usersRepository);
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
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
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
}
