/*
 * Lets Toothpick build a TypingInteractor. createInstance takes the schedulers, the websocket
 * client and the users repository from the requesting scope and passes them to the constructor.
 * Since no flag is set, every request resolves these dependencies again from the asking scope.
 */
package io.ralravio.ui.chat.interactors;

import io.ralravio.core.data.socket.WebsocketClient;
import io.ralravio.core.data.user.repository.UsersRepository;
import io.ralravio.core.schedulers.SchedulersProvider;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Builds a new TypingInteractor from the requesting scope on each request.
 * No scope, singleton or releasable flag is set, so no instance is kept.
 */
public final class TypingInteractor__Factory implements Factory<TypingInteractor> {
  @Override
  public TypingInteractor createInstance(Scope scope) {
    // getTargetScope returns its input, so resolution starts at the requesting scope.
    Scope targetScope = getTargetScope(scope);
    SchedulersProvider schedulers = targetScope.getInstance(SchedulersProvider.class);
    WebsocketClient websocketClient = targetScope.getInstance(WebsocketClient.class);
    UsersRepository usersRepository = targetScope.getInstance(UsersRepository.class);
    // All three arguments are resolved first, so a failing lookup means no interactor is built at
    // all.
    return new TypingInteractor(schedulers, websocketClient, usersRepository);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // No annotated scope is chosen; the caller's scope is used as is.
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
  public boolean hasSingletonAnnotation() {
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
}
