/*
 * Supplies ChatsInteractorImpl instances through Toothpick. createInstance resolves fifteen
 * dependencies from the caller's scope and passes them to the constructor in the same order. Nine
 * of them are repositories, for tags, URLs, users, chats, mentions, reminders, organizations,
 * presence and contacts. The other six are the database, a chat UI delegate, a push interactor, a
 * context-menu delegate, a notification controller and the current-user holder. All flag methods
 * return false, so the interactor itself gets no scope, singleton or releasable marking.
 */
package io.ralravio.ui.chats;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class ChatsInteractorImpl__Factory implements Factory<ChatsInteractorImpl> {
  @Override
  public ChatsInteractorImpl createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    io.ralravio.core.data.userstorage.TagsRepository tagsRepository = (io.ralravio.core.data.userstorage.TagsRepository) targetScope.getInstance(io.ralravio.core.data.userstorage.TagsRepository.class);
    io.ralravio.core.data.url.UrlRepository urlRepository = (io.ralravio.core.data.url.UrlRepository) targetScope.getInstance(io.ralravio.core.data.url.UrlRepository.class);
    io.ralravio.core.data.user.repository.UsersRepository usersRepository = (io.ralravio.core.data.user.repository.UsersRepository) targetScope.getInstance(io.ralravio.core.data.user.repository.UsersRepository.class);
    io.ralravio.core.data.chats.repository.ChatsRepository chatsRepository = (io.ralravio.core.data.chats.repository.ChatsRepository) targetScope.getInstance(io.ralravio.core.data.chats.repository.ChatsRepository.class);
    // Local names do not always mirror the type names, as with mentionRepository,
    // reminderRepository and presenceRepo. Only the class literal passed to getInstance decides
    // what is resolved; the names just label constructor arguments.
    io.ralravio.core.data.mentions.MentionsRepository mentionRepository = (io.ralravio.core.data.mentions.MentionsRepository) targetScope.getInstance(io.ralravio.core.data.mentions.MentionsRepository.class);
    io.ralravio.core.data.reminder.RemindersRepository reminderRepository = (io.ralravio.core.data.reminder.RemindersRepository) targetScope.getInstance(io.ralravio.core.data.reminder.RemindersRepository.class);
    io.ralravio.core.data.organization.OrgsRepository orgsRepository = (io.ralravio.core.data.organization.OrgsRepository) targetScope.getInstance(io.ralravio.core.data.organization.OrgsRepository.class);
    io.ralravio.core.data.presence.PresenceRepository presenceRepo = (io.ralravio.core.data.presence.PresenceRepository) targetScope.getInstance(io.ralravio.core.data.presence.PresenceRepository.class);
    // AppDatabase is resolved from the scope like the repositories, so the interactor receives
    // whatever instance the scope or a parent binds for it.
    io.ralravio.core.storage.AppDatabase appDatabase = (io.ralravio.core.storage.AppDatabase) targetScope.getInstance(io.ralravio.core.storage.AppDatabase.class);
    // ChatUIDelegate lives in core.domain.chats, while the context-menu delegate below comes from
    // ui.chat. Both go through the same scope lookup, so each needs a binding reachable from the
    // caller's scope.
    io.ralravio.core.domain.chats.ChatUIDelegate chatUIDelegate = (io.ralravio.core.domain.chats.ChatUIDelegate) targetScope.getInstance(io.ralravio.core.domain.chats.ChatUIDelegate.class);
    io.ralravio.data.interactor.profile.PushInteractor pushInteractor = (io.ralravio.data.interactor.profile.PushInteractor) targetScope.getInstance(io.ralravio.data.interactor.profile.PushInteractor.class);
    // The type is used under its declared name, ContextMenuDeleagate. Renaming it in
    // io.ralravio.ui.chat requires renaming it here too.
    io.ralravio.ui.chat.ContextMenuDeleagate contextMenuDeleagate = (io.ralravio.ui.chat.ContextMenuDeleagate) targetScope.getInstance(io.ralravio.ui.chat.ContextMenuDeleagate.class);
    io.ralravio.core.data.contacts.ContactsRepository contactsRepository = (io.ralravio.core.data.contacts.ContactsRepository) targetScope.getInstance(io.ralravio.core.data.contacts.ContactsRepository.class);
    io.ralravio.core.data.notification.NotificationController notificationController = (io.ralravio.core.data.notification.NotificationController) targetScope.getInstance(io.ralravio.core.data.notification.NotificationController.class);
    io.ralravio.core.storage.CurrentUserHolder currentUserHolder = (io.ralravio.core.storage.CurrentUserHolder) targetScope.getInstance(io.ralravio.core.storage.CurrentUserHolder.class);
    // Fifteen arguments are passed positionally. Adding, removing or reordering a
    // ChatsInteractorImpl constructor parameter means changing both the matching lookup above and
    // its position in this call.
    return new ChatsInteractorImpl(
        tagsRepository,
        urlRepository,
        usersRepository,
        chatsRepository,
        mentionRepository,
        reminderRepository,
        orgsRepository,
        presenceRepo,
        appDatabase,
        chatUIDelegate,
        pushInteractor,
        contextMenuDeleagate,
        contactsRepository,
        notificationController,
        currentUserHolder
    );
  }

  // Each flag method answers false, so the class carries none of the releasable, scope or
  // singleton markings that Toothpick checks.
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

  // The scope is returned as given, so all fifteen lookups begin in the caller's scope and fall
  // back to its parents.
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;

  }
}
