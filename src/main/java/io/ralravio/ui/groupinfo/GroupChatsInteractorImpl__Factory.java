/*
 * Creates a GroupChatsInteractorImpl from four collaborators found in the requesting Toothpick
 * scope: a websocket client, the groups repository, a chat UI delegate and the chats repository.
 * They are fetched in that order and passed to the constructor by position. getTargetScope returns
 * the scope unchanged and every annotation check is false.
 */
package io.ralravio.ui.groupinfo;

import toothpick.Factory;
import toothpick.Scope;

/** Factory for io.ralravio.ui.groupinfo.GroupChatsInteractorImpl. */
@SuppressWarnings({"rawtypes", "unchecked", "CanBeFinal"})
public final class GroupChatsInteractorImpl__Factory implements Factory<io.ralravio.ui.groupinfo.GroupChatsInteractorImpl> {
  @Override
  @SuppressWarnings("unchecked")
  public io.ralravio.ui.groupinfo.GroupChatsInteractorImpl createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The group info and group members interactor factories also request the websocket client and
    // groups repository. Whether they all share one instance depends on the scope's binding, not
    // on these factories.
    io.ralravio.core.data.socket.WebsocketClient param1 = (io.ralravio.core.data.socket.WebsocketClient)targetScope.getInstance(io.ralravio.core.data.socket.WebsocketClient.class);
    io.ralravio.core.data.group.GroupsRepository param2 = (io.ralravio.core.data.group.GroupsRepository)targetScope.getInstance(io.ralravio.core.data.group.GroupsRepository.class);
    io.ralravio.core.domain.chats.ChatUIDelegate param3 = (io.ralravio.core.domain.chats.ChatUIDelegate)targetScope.getInstance(io.ralravio.core.domain.chats.ChatUIDelegate.class);
    io.ralravio.core.data.chats.repository.ChatsRepository param4 = (io.ralravio.core.data.chats.repository.ChatsRepository)targetScope.getInstance(io.ralravio.core.data.chats.repository.ChatsRepository.class);
    return new io.ralravio.ui.groupinfo.GroupChatsInteractorImpl(param1, param2, param3, param4);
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
  public boolean hasScopeAnnotation() {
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
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
