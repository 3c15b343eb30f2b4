/*
 * Builds an InvitesChatInteractorImpl by constructor injection. It looks up a contacts repository,
 * a users repository and a CompleteManager in the scope and passes them in that order.
 * getTargetScope hands back the caller's scope unchanged, so bindings are read from it directly.
 * Every annotation query returns false, so this factory declares no singleton, releasable or scope
 * handling.
 */
package io.ralravio.ui.invites.chat;

import toothpick.Factory;
import toothpick.Scope;

public final class InvitesChatInteractorImpl__Factory implements Factory<io.ralravio.ui.invites.chat.InvitesChatInteractorImpl> {
  @Override public io.ralravio.ui.invites.chat.InvitesChatInteractorImpl createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    io.ralravio.core.data.contacts.ContactsRepository contactsRepository = (io.ralravio.core.data.contacts.ContactsRepository) targetScope.getInstance(io.ralravio.core.data.contacts.ContactsRepository.class);
    io.ralravio.core.data.user.repository.UsersRepository usersRepository = (io.ralravio.core.data.user.repository.UsersRepository) targetScope.getInstance(io.ralravio.core.data.user.repository.UsersRepository.class);
    io.ralravio.utils.CompleteManager completeManager = (io.ralravio.utils.CompleteManager) targetScope.getInstance(io.ralravio.utils.CompleteManager.class);
    // A fresh interactor is constructed per call, and the argument order must track the
    // constructor's parameter list.
    return new io.ralravio.ui.invites.chat.InvitesChatInteractorImpl(contactsRepository, usersRepository, completeManager);
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }
}
