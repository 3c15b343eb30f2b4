/*
 * Assembles a WebsocketClientImpl from seventeen collaborators looked up in the requesting scope,
 * from the web socket service and the data repositories to the schedulers provider, connection
 * status and lifecycle observer delegate. createInstance resolves them one at a time and hands
 * them to the constructor positionally. The factory sets no scope or singleton flag, so the
 * injector keeps no copy and builds a new client for each request.
 */
package io.ralravio.core.data.socket;

import io.ralravio.core.data.auth.repository.AuthRepository;
import io.ralravio.core.data.call.CallsRepository;
import io.ralravio.core.data.chats.repository.ChatsRepository;
import io.ralravio.core.data.connection.ConnectionStatus;
import io.ralravio.core.data.contacts.ContactsRepository;
import io.ralravio.core.data.group.GroupsRepository;
import io.ralravio.core.data.lifecycle.LifecycleObserverDelegate;
import io.ralravio.core.data.mentions.MentionsRepository;
import io.ralravio.core.data.organization.OrgsRepository;
import io.ralravio.core.data.post.repository.PostsRepository;
import io.ralravio.core.data.reminder.RemindersRepository;
import io.ralravio.core.data.socket.repository.SocketApiRepository;
import io.ralravio.core.data.user.repository.UsersRepository;
import io.ralravio.core.network.socket.RalravioWebSocketService;
import io.ralravio.core.schedulers.SchedulersProvider;
import io.ralravio.core.storage.database.SocketLocalRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class WebsocketClientImpl__Factory implements Factory<WebsocketClientImpl> {
  @Override
  public WebsocketClientImpl createInstance(Scope scope) {
    // Every lookup goes through this one target scope, which is the scope passed in, so all
    // seventeen dependencies come from the same scope chain.
    Scope targetScope = getTargetScope(scope);
    RalravioWebSocketService ralravioWebSocketApi = targetScope.getInstance(RalravioWebSocketService.class);
    PostsRepository postsRepository = targetScope.getInstance(PostsRepository.class);
    ChatsRepository chatsRepository = targetScope.getInstance(ChatsRepository.class);
    UsersRepository usersRepository = targetScope.getInstance(UsersRepository.class);
    OrgsRepository orgsRepository = targetScope.getInstance(OrgsRepository.class);
    MentionsRepository mentionsRepository = targetScope.getInstance(MentionsRepository.class);
    // Resolving RemindersRepository may in turn run its own factory and resolve that repository's
    // five dependencies, so one client request can build a chain of objects.
    RemindersRepository remindersRepository = targetScope.getInstance(RemindersRepository.class);
    SocketLocalRepository socketLocalRepository = targetScope.getInstance(SocketLocalRepository.class);
    CallsRepository callsRepository = targetScope.getInstance(CallsRepository.class);
    SchedulersProvider schedulers = targetScope.getInstance(SchedulersProvider.class);
    AuthRepository authLocalRepository = targetScope.getInstance(AuthRepository.class);
    ContactsRepository contactsRepository = targetScope.getInstance(ContactsRepository.class);
    SocketApiRepository socketProxyApi = targetScope.getInstance(SocketApiRepository.class);
    // SockEventsVersionManager's factory also sets no singleton flag, so unless the scope binds it
    // otherwise this client receives its own manager.
    SockEventsVersionManager sockEventsVersionManager = targetScope.getInstance(SockEventsVersionManager.class);
    ConnectionStatus connectionStatus = targetScope.getInstance(ConnectionStatus.class);
    GroupsRepository groupsRepository = targetScope.getInstance(GroupsRepository.class);
    LifecycleObserverDelegate observerDelegate = targetScope.getInstance(LifecycleObserverDelegate.class);
    // Arguments are passed by position in the constructor's parameter order, so adding a
    // dependency to the client needs a new lookup above and an argument in the matching position
    // here.
    return new WebsocketClientImpl(ralravioWebSocketApi, postsRepository, chatsRepository, usersRepository, orgsRepository, mentionsRepository, remindersRepository, socketLocalRepository, callsRepository, schedulers, authLocalRepository, contactsRepository, socketProxyApi, sockEventsVersionManager, connectionStatus, groupsRepository, observerDelegate);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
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
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
