/*
 * Creates a StartPMInteractorImpl from a UsersRepository and a ChatsRepository, both taken from
 * the scope Toothpick passes in. The flag methods all return false, so instances are neither tied
 * to a scope nor shared.
 */
package io.ralravio.ui.startpm;

import io.ralravio.core.data.chats.repository.ChatsRepository;
import io.ralravio.core.data.user.repository.UsersRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class StartPMInteractorImpl__Factory implements Factory<StartPMInteractorImpl> {
  @Override
  public StartPMInteractorImpl createInstance(Scope scope) {
    // Both lookups use this one scope; each getInstance searches it and then its parents.
    Scope targetScope = getTargetScope(scope);
    UsersRepository usersRepository = targetScope.getInstance(UsersRepository.class);
    ChatsRepository chatsRepository = targetScope.getInstance(ChatsRepository.class);
    // The users repository comes first and the chats repository second, matching the constructor.
    return new StartPMInteractorImpl(usersRepository, chatsRepository);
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
  public Scope getTargetScope(Scope scope) {
    // Dependencies come from the requesting scope itself, not from a named scope.
    return scope;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }
}
