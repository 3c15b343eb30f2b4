/*
 * Creates a GroupInfoInteractorImpl around a websocket client and the groups repository. Both are
 * fetched from the Toothpick scope that asked for the interactor and passed to the constructor in
 * that order. The scope is used unchanged and all annotation flags report false, and
 * createInstance builds a new interactor on each call.
 */
package io.ralravio.ui.groupinfo;

import toothpick.Factory;
import toothpick.Scope;

/** Factory for io.ralravio.ui.groupinfo.GroupInfoInteractorImpl. */
@SuppressWarnings({"rawtypes", "unchecked", "CanBeFinal"})
public final class GroupInfoInteractorImpl__Factory implements Factory<io.ralravio.ui.groupinfo.GroupInfoInteractorImpl> {
  @Override
  @SuppressWarnings("unchecked")
  public io.ralravio.ui.groupinfo.GroupInfoInteractorImpl createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    io.ralravio.core.data.socket.WebsocketClient param1 = (io.ralravio.core.data.socket.WebsocketClient)targetScope.getInstance(io.ralravio.core.data.socket.WebsocketClient.class);
    io.ralravio.core.data.group.GroupsRepository param2 = (io.ralravio.core.data.group.GroupsRepository)targetScope.getInstance(io.ralravio.core.data.group.GroupsRepository.class);
    // These two dependencies are a subset of what GroupChatsInteractorImpl and
    // GroupMembersInteractorImpl receive.
    return new io.ralravio.ui.groupinfo.GroupInfoInteractorImpl(param1, param2);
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
