/*
 * Creates an InviteAcceptanceInteractorImpl whose only dependency, a ContactsRepository, is
 * resolved from the scope passed in and given to the constructor. getTargetScope returns that
 * scope unchanged. All five annotation checks return false, so the factory declares no singleton,
 * release or scope behaviour for this type.
 */
package io.ralravio.ui.invites.acceptance;

import toothpick.Factory;
import toothpick.Scope;

public final class InviteAcceptanceInteractorImpl__Factory implements Factory<io.ralravio.ui.invites.acceptance.InviteAcceptanceInteractorImpl> {
  @Override public io.ralravio.ui.invites.acceptance.InviteAcceptanceInteractorImpl createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    io.ralravio.core.data.contacts.ContactsRepository contactsRepository = (io.ralravio.core.data.contacts.ContactsRepository) targetScope.getInstance(io.ralravio.core.data.contacts.ContactsRepository.class);
    // The repository is whatever the scope binds, while the interactor itself is new on every
    // call.
    return new io.ralravio.ui.invites.acceptance.InviteAcceptanceInteractorImpl(contactsRepository);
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
