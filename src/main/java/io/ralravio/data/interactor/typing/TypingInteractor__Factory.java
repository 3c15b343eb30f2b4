/*
 * Creates a TypingInteractor by resolving a SchedulersProvider, a SocketClient and a
 * UsersRepository from the requesting scope, then handing them to the constructor in that same
 * order.
 */
package io.ralravio.data.interactor.typing;

import io.ralravio.core.schedulers.SchedulersProvider;
import io.ralravio.data.socket.SocketClient;
import io.ralravio.data.user.repository.UsersRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class TypingInteractor__Factory implements Factory<TypingInteractor> {
  @Override
  public TypingInteractor createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // All three lookups happen before construction, so if the scope cannot supply any of them the
    // lookup fails here and the constructor is never reached.
    SchedulersProvider schedulers = targetScope.getInstance(SchedulersProvider.class);
    SocketClient socketClient = targetScope.getInstance(SocketClient.class);
    UsersRepository usersRepository = targetScope.getInstance(UsersRepository.class);
    return new TypingInteractor(
        schedulers,
        socketClient,
        usersRepository
    );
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
  public boolean hasSingletonAnnotation() {
    // Because the singleton flags are false, each request that reaches this factory yields a new
    // TypingInteractor.
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
