/*
 * Builds a UserInfoInteractorImpl from seven dependencies resolved in one target scope. These are
 * repositories for users, contacts, chats and language, an OrgStatusesDelegate, a
 * ContextMenuDelegate and a DynamicHostUrlRepository, and they are passed to the constructor in
 * that order. All flag methods return false, so the interactor is not held by any scope and each
 * request creates a new one.
 */
package io.ralravio.ui.userinfo;

import io.ralravio.core.data.chats.repository.ChatsRepository;
import io.ralravio.core.data.contacts.ContactsRepository;
import io.ralravio.core.data.profile.LanguageRepository;
import io.ralravio.core.data.user.repository.UsersRepository;
import io.ralravio.core.network.host.DynamicHostUrlRepository;
import io.ralravio.ui.profile.statuses.OrgStatusesDelegate;

import toothpick.Factory;
import toothpick.Scope;

public final class UserInfoInteractorImpl__Factory implements Factory<UserInfoInteractorImpl> {
  @Override
  public UserInfoInteractorImpl createInstance(Scope scope) {
    // Every lookup below goes through this one scope, the caller's, and its parents.
    Scope targetScope = getTargetScope(scope);
    UsersRepository usersRepository = targetScope.getInstance(UsersRepository.class);
    ContactsRepository contactsRepository = targetScope.getInstance(ContactsRepository.class);
    ChatsRepository chatsRepository = targetScope.getInstance(ChatsRepository.class);
    OrgStatusesDelegate orgStatusesDelegate = targetScope.getInstance(OrgStatusesDelegate.class);
    // Unless the scope chain binds ContextMenuDelegate, Toothpick can use
    // ContextMenuDelegate__Factory, which returns a new delegate with no dependencies.
    ContextMenuDelegate contextMenuDelegate = targetScope.getInstance(ContextMenuDelegate.class);
    LanguageRepository languageRepository = targetScope.getInstance(LanguageRepository.class);
    DynamicHostUrlRepository dynamicHostUrlRepository = targetScope.getInstance(DynamicHostUrlRepository.class);
    // Seven positional arguments. Their order must match the constructor, and two of the same type
    // would be swapped without a compile error.
    return new UserInfoInteractorImpl(usersRepository, contactsRepository, chatsRepository, orgStatusesDelegate, contextMenuDelegate, languageRepository, dynamicHostUrlRepository);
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
    // False means no shared instance across injections.
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // Resolution is tied to the requesting scope, not to a fixed named one.
    return scope;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }
}
