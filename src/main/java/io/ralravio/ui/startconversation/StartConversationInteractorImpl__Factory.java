/*
 * Builds a StartConversationInteractorImpl for Toothpick by looking up its one dependency, a
 * ContactsRepository, in the scope given to createInstance and passing it to the constructor. All
 * flag methods return false, so Toothpick treats the result as unscoped, non-singleton and
 * non-releasable.
 */
package io.ralravio.ui.startconversation;

import io.ralravio.core.data.contacts.ContactsRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class StartConversationInteractorImpl__Factory implements Factory<StartConversationInteractorImpl> {
  @Override
  public StartConversationInteractorImpl createInstance(Scope scope) {
    // getTargetScope hands back the same scope, so the repository is resolved from the requesting
    // scope or its parents.
    ContactsRepository contactsRepository = getTargetScope(scope).getInstance(ContactsRepository.class);
    return new StartConversationInteractorImpl(contactsRepository);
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
    // False here means Toothpick keeps no shared copy, and each request runs createInstance again.
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }
}
