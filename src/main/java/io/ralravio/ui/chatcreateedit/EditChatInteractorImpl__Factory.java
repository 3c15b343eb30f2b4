/*
 * Supplies EditChatInteractorImpl instances through Toothpick. createInstance resolves a
 * ChatDelegate, a ChatsRepository and an OrgsRepository from the caller's scope and passes them to
 * the constructor in that order. All five flag methods return false, leaving the interactor
 * without scope, singleton or releasable marking.
 */
package io.ralravio.ui.chatcreateedit;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class EditChatInteractorImpl__Factory implements Factory<EditChatInteractorImpl> {
  @Override
  public EditChatInteractorImpl createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The ChatDelegate is resolved from the caller's scope just like the repositories, so any
    // binding for it in that scope or a parent decides which instance is used.
    io.ralravio.core.data.chats.repository.ChatDelegate chatDelegate = (io.ralravio.core.data.chats.repository.ChatDelegate) targetScope.getInstance(io.ralravio.core.data.chats.repository.ChatDelegate.class);
    io.ralravio.core.data.chats.repository.ChatsRepository chatsRepository = (io.ralravio.core.data.chats.repository.ChatsRepository) targetScope.getInstance(io.ralravio.core.data.chats.repository.ChatsRepository.class);
    io.ralravio.core.data.organization.OrgsRepository orgsRepository = (io.ralravio.core.data.organization.OrgsRepository) targetScope.getInstance(io.ralravio.core.data.organization.OrgsRepository.class);
    // Arguments are positional and must match the constructor's parameter order: delegate, chats
    // repository, then organizations repository.
    return new EditChatInteractorImpl(
        chatDelegate,
        chatsRepository,
        orgsRepository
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

  // The scope is returned unchanged, so all three lookups begin in the caller's scope.
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;

  }
}
