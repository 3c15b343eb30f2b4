/*
 * Supplies WebsocketClientImpl to Toothpick by resolving eighteen collaborators from the
 * requesting scope and passing them all to its constructor in one call. They are mostly data
 * repositories, plus the web socket service, schedulers, connection status, a lifecycle delegate
 * and an error handler. Every lookup runs before the constructor, so a missing binding for any one
 * of them stops the client from being built.
 */
package io.ralravio.data.socket;

import io.ralravio.core.network.ConnectionStatus;
import io.ralravio.core.schedulers.SchedulersProvider;
import io.ralravio.core.storage.database.SocketLocalRepository;
import io.ralravio.data.auth.repository.AuthRepository;
import io.ralravio.data.call.repository.CallsRepository;
import io.ralravio.data.chats.repository.ChatsRepository;
import io.ralravio.data.contacts.ContactsRepository;
import io.ralravio.data.group.GroupsRepository;
import io.ralravio.data.lifecycle.LifecycleObserverDelegate;
import io.ralravio.data.mentions.MentionsRepository;
import io.ralravio.data.organization.OrgsRepository;
import io.ralravio.data.post.repository.PostsRepository;
import io.ralravio.data.reminder.RemindersRepository;
import io.ralravio.data.socket.repository.SocketApiRepository;
import io.ralravio.data.user.repository.UsersRepository;
import io.ralravio.ui.global.ErrorHandler;

import toothpick.Factory;
import toothpick.Scope;

public final class WebsocketClientImpl__Factory implements Factory<WebsocketClientImpl> {
  @Override
  public WebsocketClientImpl createInstance(Scope scope) {
    // Resolved once and shared by all eighteen lookups; it is the scope passed in, since
    // getTargetScope returns its argument.
    Scope targetScope = getTargetScope(scope);
    // Lookups run top to bottom, and a dependency with its own factory, such as
    // RemindersRepository or SockEventsVersionManager, is created during its own line before any
    // later lookup runs.
    RalravioWebSocketService ralravioWebSocketService = targetScope.getInstance(RalravioWebSocketService.class);
    PostsRepository postsRepository = targetScope.getInstance(PostsRepository.class);
    ChatsRepository chatsRepository = targetScope.getInstance(ChatsRepository.class);
    UsersRepository usersRepository = targetScope.getInstance(UsersRepository.class);
    OrgsRepository orgsRepository = targetScope.getInstance(OrgsRepository.class);
    MentionsRepository mentionsRepository = targetScope.getInstance(MentionsRepository.class);
    RemindersRepository remindersRepository = targetScope.getInstance(RemindersRepository.class);
    SocketLocalRepository socketLocalRepository = targetScope.getInstance(SocketLocalRepository.class);
    CallsRepository callsRepository = targetScope.getInstance(CallsRepository.class);
    SchedulersProvider schedulersProvider = targetScope.getInstance(SchedulersProvider.class);
    AuthRepository authRepository = targetScope.getInstance(AuthRepository.class);
    ContactsRepository contactsRepository = targetScope.getInstance(ContactsRepository.class);
    SocketApiRepository socketApiRepository = targetScope.getInstance(SocketApiRepository.class);
    // SockEventsVersionManager__Factory needs nothing from the scope, so this lookup adds no
    // further dependencies.
    SockEventsVersionManager sockEventsVersionManager = targetScope.getInstance(SockEventsVersionManager.class);
    ConnectionStatus connectionStatus = targetScope.getInstance(ConnectionStatus.class);
    GroupsRepository groupsRepository = targetScope.getInstance(GroupsRepository.class);
    LifecycleObserverDelegate lifecycleObserverDelegate = targetScope.getInstance(LifecycleObserverDelegate.class);
    ErrorHandler errorHandler = targetScope.getInstance(ErrorHandler.class);
    // The eighteen argument types are all distinct, so the compiler checks the order against the
    // constructor; adding a dependency means adding both a lookup above and a matching argument
    // here.
    return new WebsocketClientImpl(ralravioWebSocketService, postsRepository, chatsRepository, usersRepository, orgsRepository, mentionsRepository, remindersRepository, socketLocalRepository, callsRepository, schedulersProvider, authRepository, contactsRepository, socketApiRepository, sockEventsVersionManager, connectionStatus, groupsRepository, lifecycleObserverDelegate, errorHandler);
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
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  /**
   * All five flags are false, so the client is unscoped and each request for WebsocketClientImpl
   * through this factory builds a new one.
   */
  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
