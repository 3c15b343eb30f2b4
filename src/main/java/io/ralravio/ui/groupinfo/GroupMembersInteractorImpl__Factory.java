/*
 * Creates a GroupMembersInteractorImpl from a websocket client, the groups repository and the
 * users repository. Each is resolved from the requesting Toothpick scope and passed to the
 * constructor in that order. getTargetScope returns the scope as given and all five annotation
 * checks are false, so the factory asks Toothpick for no singleton or releasable treatment.
 */
package io.ralravio.ui.groupinfo;

import toothpick.Factory;
import toothpick.Scope;

/** Factory for io.ralravio.ui.groupinfo.GroupMembersInteractorImpl. */
@SuppressWarnings({"rawtypes", "unchecked", "CanBeFinal"})
public final class GroupMembersInteractorImpl__Factory implements Factory<io.ralravio.ui.groupinfo.GroupMembersInteractorImpl> {
  @Override
  @SuppressWarnings("unchecked")
  public io.ralravio.ui.groupinfo.GroupMembersInteractorImpl createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    io.ralravio.core.data.socket.WebsocketClient param1 = (io.ralravio.core.data.socket.WebsocketClient)targetScope.getInstance(io.ralravio.core.data.socket.WebsocketClient.class);
    io.ralravio.core.data.group.GroupsRepository param2 = (io.ralravio.core.data.group.GroupsRepository)targetScope.getInstance(io.ralravio.core.data.group.GroupsRepository.class);
    // The users repository is the one dependency this interactor takes beyond what
    // GroupInfoInteractorImpl receives.
    io.ralravio.core.data.user.repository.UsersRepository param3 = (io.ralravio.core.data.user.repository.UsersRepository)targetScope.getInstance(io.ralravio.core.data.user.repository.UsersRepository.class);
    // A new interactor is constructed on each call. Any sharing comes from how the scope binds
    // this type.
    return new io.ralravio.ui.groupinfo.GroupMembersInteractorImpl(param1, param2, param3);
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
