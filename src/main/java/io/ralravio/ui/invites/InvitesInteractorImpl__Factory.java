/*
 * Builds an InvitesInteractorImpl by constructor injection. It resolves a contacts repository, a
 * users repository and a CompleteManager from the scope, then passes them to the constructor in
 * that order. getTargetScope returns the given scope unchanged, so every lookup happens in the
 * caller's scope. All annotation queries return false, so nothing marks the result as singleton or
 * releasable.
 */
package io.ralravio.ui.invites;

import toothpick.Factory;
import toothpick.Scope;

public final class InvitesInteractorImpl__Factory implements Factory<io.ralravio.ui.invites.InvitesInteractorImpl> {
  @Override public io.ralravio.ui.invites.InvitesInteractorImpl createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    io.ralravio.core.data.contacts.ContactsRepository contactsRepository = (io.ralravio.core.data.contacts.ContactsRepository) targetScope.getInstance(io.ralravio.core.data.contacts.ContactsRepository.class);
    io.ralravio.core.data.user.repository.UsersRepository usersRepository = (io.ralravio.core.data.user.repository.UsersRepository) targetScope.getInstance(io.ralravio.core.data.user.repository.UsersRepository.class);
    io.ralravio.utils.CompleteManager completeManager = (io.ralravio.utils.CompleteManager) targetScope.getInstance(io.ralravio.utils.CompleteManager.class);
    // The argument order must follow the constructor's parameter list, and a new interactor is
    // built on each call.
    return new io.ralravio.ui.invites.InvitesInteractorImpl(contactsRepository, usersRepository, completeManager);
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
