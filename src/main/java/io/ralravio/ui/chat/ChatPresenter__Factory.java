/*
 * Assembles ChatPresenter for Toothpick. This is the widest of these factories: createInstance
 * resolves thirty-five collaborators from one scope, with one getInstance call each, and passes
 * them to the constructor in the same order. They cover chat and post data, uploads and downloads,
 * presence, calls, navigation, scheduling and UI helpers. getTargetScope returns its argument, so
 * every lookup reads the caller's scope. All five flag methods return false, so nothing about the
 * presenter's lifetime is fixed here.
 */
package io.ralravio.ui.chat;

import io.ralravio.core.data.bookmark.repository.BookmarkRepository;
import io.ralravio.core.data.chats.repository.ChatsRepository;
import io.ralravio.core.data.chatselection.ChatSelectionHolder;
import io.ralravio.core.data.connection.ConnectionStatus;
import io.ralravio.core.data.contacts.ContactsRepository;
import io.ralravio.core.data.file.DownloadsRepository;
import io.ralravio.core.data.file.GlobalUploadNotifier;
import io.ralravio.core.data.group.GroupsInteractor;
import io.ralravio.core.data.notification.NotificationController;
import io.ralravio.core.data.post.PmReadStatusInteractor;
import io.ralravio.core.data.post.PostDelegate;
import io.ralravio.core.data.post.repository.BranchesRepository;
import io.ralravio.core.data.post.repository.PostClipboardManager;
import io.ralravio.core.data.post.repository.PostsRepository;
import io.ralravio.core.data.presence.PresenceRepository;
import io.ralravio.core.data.url.UrlRepository;
import io.ralravio.core.data.user.repository.UsersRepository;
import io.ralravio.core.domain.chats.ChatUIDelegate;
import io.ralravio.core.presentation.flow.FlowRouter;
import io.ralravio.core.schedulers.SchedulersProvider;
import io.ralravio.core.storage.CurrentUserHolder;
import io.ralravio.core.system.events.EventBus;
import io.ralravio.core.system.message.SystemMessageNotifier;
import io.ralravio.core.system.resources.ResourceManager;
import io.ralravio.legacy.ShareWrapper;
import io.ralravio.ui.call.CallInteractorLegacy;
import io.ralravio.ui.chat.interactors.PostsInteractor;
import io.ralravio.ui.chat.interactors.TypingInteractor;
import io.ralravio.ui.chat.scroll.ScrollManager;
import io.ralravio.ui.chats.ChatsInteractor;
import io.ralravio.ui.global.ErrorHandler;
import io.ralravio.utils.CompleteManager;

import toothpick.Factory;
import toothpick.Scope;

public final class ChatPresenter__Factory implements Factory<ChatPresenter> {
  @Override
  public ChatPresenter createInstance(Scope scope) {
    // Resolving from the scope passed in means this presenter can only be built where that scope,
    // or its parent scopes, can supply all thirty-five types.
    Scope targetScope = getTargetScope(scope);
    // ChatInteractor is requested by its own type, so the binding in the scope decides which
    // implementation the presenter receives.
    ChatInteractor chatInteractor = targetScope.getInstance(io.ralravio.ui.chat.ChatInteractor.class);
    FlowRouter flowRouter = targetScope.getInstance(io.ralravio.core.presentation.flow.FlowRouter.class);
    ErrorHandler errorHandler = targetScope.getInstance(io.ralravio.ui.global.ErrorHandler.class);
    PostsInteractor postsInteractor = targetScope.getInstance(io.ralravio.ui.chat.interactors.PostsInteractor.class);
    // ChatBundle comes from the scope just as the services do, so the presenter receives whatever
    // bundle that scope supplies; the caller of createInstance does not pass it in.
    ChatBundle chatBundle = targetScope.getInstance(io.ralravio.ui.chat.ChatBundle.class);
    SystemMessageNotifier systemMessageNotifier = targetScope.getInstance(io.ralravio.core.system.message.SystemMessageNotifier.class);
    CompleteManager completeManager = targetScope.getInstance(io.ralravio.utils.CompleteManager.class);
    CurrentUserHolder currentUserHolder = targetScope.getInstance(io.ralravio.core.storage.CurrentUserHolder.class);
    // PostsRepository is injected directly even though PostsInteractor is also supplied, so the
    // presenter can reach posts through either one.
    PostsRepository postsRepository = targetScope.getInstance(io.ralravio.core.data.post.repository.PostsRepository.class);
    BookmarkRepository bookmarkRepository = targetScope.getInstance(io.ralravio.core.data.bookmark.repository.BookmarkRepository.class);
    ChatsRepository chatsRepository = targetScope.getInstance(io.ralravio.core.data.chats.repository.ChatsRepository.class);
    NotificationController notificationController = targetScope.getInstance(io.ralravio.core.data.notification.NotificationController.class);
    SchedulersProvider schedulersProvider = targetScope.getInstance(io.ralravio.core.schedulers.SchedulersProvider.class);
    PresenceRepository presenceRepository = targetScope.getInstance(io.ralravio.core.data.presence.PresenceRepository.class);
    GroupsInteractor groupsInteractor = targetScope.getInstance(io.ralravio.core.data.group.GroupsInteractor.class);
    ShareWrapper shareWrapper = targetScope.getInstance(io.ralravio.legacy.ShareWrapper.class);
    EventBus eventBus = targetScope.getInstance(io.ralravio.core.system.events.EventBus.class);
    CallInteractorLegacy callInteractorLegacy = targetScope.getInstance(io.ralravio.ui.call.CallInteractorLegacy.class);
    UsersRepository usersRepository = targetScope.getInstance(io.ralravio.core.data.user.repository.UsersRepository.class);
    UrlRepository urlRepository = targetScope.getInstance(io.ralravio.core.data.url.UrlRepository.class);
    TypingInteractor typingInteractor = targetScope.getInstance(io.ralravio.ui.chat.interactors.TypingInteractor.class);
    PostClipboardManager postClipboardManager = targetScope.getInstance(io.ralravio.core.data.post.repository.PostClipboardManager.class);
    ResourceManager resourceManager = targetScope.getInstance(io.ralravio.core.system.resources.ResourceManager.class);
    PmReadStatusInteractor pmReadStatusInteractor = targetScope.getInstance(io.ralravio.core.data.post.PmReadStatusInteractor.class);
    ChatSelectionHolder chatSelectionHolder = targetScope.getInstance(io.ralravio.core.data.chatselection.ChatSelectionHolder.class);
    GlobalUploadNotifier globalUploadNotifier = targetScope.getInstance(io.ralravio.core.data.file.GlobalUploadNotifier.class);
    ContactsRepository contactsRepository = targetScope.getInstance(io.ralravio.core.data.contacts.ContactsRepository.class);
    DownloadsRepository downloadsRepository = targetScope.getInstance(io.ralravio.core.data.file.DownloadsRepository.class);
    ChatUIDelegate chatUIDelegate = targetScope.getInstance(io.ralravio.core.domain.chats.ChatUIDelegate.class);
    // Unless the scope binds this type some other way, Toothpick can build it through
    // ContextMenuDeleagate__Factory, which needs no dependencies.
    ContextMenuDeleagate contextMenuDeleagate = targetScope.getInstance(io.ralravio.ui.chat.ContextMenuDeleagate.class);
    // ChatsInteractor, from the ui.chats package, is a separate type from the ChatInteractor
    // resolved first. The two names differ by one letter, so check which one a change needs.
    ChatsInteractor chatsInteractor = targetScope.getInstance(io.ralravio.ui.chats.ChatsInteractor.class);
    ScrollManager scrollManager = targetScope.getInstance(io.ralravio.ui.chat.scroll.ScrollManager.class);
    PostDelegate postDelegate = targetScope.getInstance(io.ralravio.core.data.post.PostDelegate.class);
    ConnectionStatus connectionStatus = targetScope.getInstance(io.ralravio.core.data.connection.ConnectionStatus.class);
    BranchesRepository branchesRepository = targetScope.getInstance(io.ralravio.core.data.post.repository.BranchesRepository.class);
    // The thirty-five arguments follow the lookup order above and the constructor's parameter
    // list. When a dependency is added, the new lookup, this argument list and the constructor
    // must change together. All the types are distinct, so a misplaced argument fails to compile.
    return new ChatPresenter(chatInteractor, flowRouter, errorHandler, postsInteractor, chatBundle, systemMessageNotifier, completeManager, currentUserHolder, postsRepository, bookmarkRepository, chatsRepository, notificationController, schedulersProvider, presenceRepository, groupsInteractor, shareWrapper, eventBus, callInteractorLegacy, usersRepository, urlRepository, typingInteractor, postClipboardManager, resourceManager, pmReadStatusInteractor, chatSelectionHolder, globalUploadNotifier, contactsRepository, downloadsRepository, chatUIDelegate, contextMenuDeleagate, chatsInteractor, scrollManager, postDelegate, connectionStatus, branchesRepository);
  }

  /**
   * Returning the given scope unchanged keeps resolution in the scope Toothpick asked from.
   * Returning a different scope here would move all thirty-five lookups.
   */
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * These five flags all answer false: the presenter is not tied to a named scope and is neither a
   * singleton nor releasable, so Toothpick gives it no special caching or release handling.
   */
  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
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

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }
}
