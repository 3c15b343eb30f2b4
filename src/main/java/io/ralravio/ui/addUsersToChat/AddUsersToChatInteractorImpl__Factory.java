/*
 * Creates AddUsersToChatInteractorImpl for Toothpick from four dependencies in the caller's scope:
 * a chat delegate, the users and chats repositories, and a CompleteManager. Nothing is cached
 * because every annotation flag is false, so each injection gets its own interactor.
 */
package io.ralravio.ui.addUsersToChat;

import toothpick.Factory;
import toothpick.Scope;

public final class AddUsersToChatInteractorImpl__Factory implements Factory<AddUsersToChatInteractorImpl> {
  @Override
  public AddUsersToChatInteractorImpl createInstance(Scope scope) {
    
    Scope targetScope = getTargetScope(scope);
    // The four lookups run in the order written, and a failure in any of them ends creation before
    // the constructor is called.
    io.ralravio.core.data.chats.repository.ChatDelegate chatDelegate = targetScope.getInstance(io.ralravio.core.data.chats.repository.ChatDelegate.class);
    io.ralravio.core.data.user.repository.UsersRepository usersRepository = targetScope.getInstance(io.ralravio.core.data.user.repository.UsersRepository.class);
    io.ralravio.utils.CompleteManager completeManager = targetScope.getInstance(io.ralravio.utils.CompleteManager.class);
    io.ralravio.core.data.chats.repository.ChatsRepository chatsRepository = targetScope.getInstance(io.ralravio.core.data.chats.repository.ChatsRepository.class);
    // The constructor takes the chats repository last, after the CompleteManager, not next to the
    // chat delegate.
    return new AddUsersToChatInteractorImpl(chatDelegate, usersRepository, completeManager, chatsRepository);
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

}
