/*
 * Supplies CreateNewChatInteractorImpl instances through Toothpick. createInstance looks up an
 * OrgsRepository and then a ChatsRepository in the scope passed in and hands them to the
 * constructor in that order. Every flag method returns false, so the interactor carries no scope,
 * singleton or releasable marking.
 */
package io.ralravio.ui.chatcreateedit;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class CreateNewChatInteractorImpl__Factory implements Factory<CreateNewChatInteractorImpl> {
  @Override
  public CreateNewChatInteractorImpl createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    io.ralravio.core.data.organization.OrgsRepository orgsRepository = (io.ralravio.core.data.organization.OrgsRepository) targetScope.getInstance(io.ralravio.core.data.organization.OrgsRepository.class);
    io.ralravio.core.data.chats.repository.ChatsRepository chatsRepository = (io.ralravio.core.data.chats.repository.ChatsRepository) targetScope.getInstance(io.ralravio.core.data.chats.repository.ChatsRepository.class);
    // Arguments are positional, so they must stay aligned with the constructor's parameter order
    // if that constructor changes.
    return new CreateNewChatInteractorImpl(
        orgsRepository,
        chatsRepository
    );
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  // Returns the argument itself, so resolution uses the caller's scope rather than a parent or
  // child of it.
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;

  }
}
