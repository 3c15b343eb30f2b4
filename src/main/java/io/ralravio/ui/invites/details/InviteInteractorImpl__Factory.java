/*
 * Creates an InviteInteractorImpl for the Toothpick scope that asks for it, passing in the
 * ContactsRepository bound in that same scope.
 */
package io.ralravio.ui.invites.details;

import io.ralravio.core.data.contacts.ContactsRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class InviteInteractorImpl__Factory implements Factory<InviteInteractorImpl> {
  @Override
  public InviteInteractorImpl createInstance(Scope scope) {
    // getTargetScope returns its argument, so the repository comes from the requesting scope
    // itself, and each call builds a new interactor.
    ContactsRepository contactsRepository = getTargetScope(scope).getInstance(ContactsRepository.class);
    return new InviteInteractorImpl(contactsRepository);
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
