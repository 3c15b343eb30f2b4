/*
 * Toothpick factory for PollDetailedInteractorImpl. createInstance resolves a UsersRepository and
 * a UrlRepository from the requesting scope and passes them to the constructor in that order. Each
 * call builds a separate interactor, so no interactor state is shared between requests.
 */
package io.ralravio.ui.chat.poll.detailed;

import io.ralravio.core.data.url.UrlRepository;
import io.ralravio.core.data.user.repository.UsersRepository;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Builds a new PollDetailedInteractorImpl from the requesting scope on each request.
 * No scope, singleton or releasable flag is set, so no instance is kept.
 */
public final class PollDetailedInteractorImpl__Factory implements Factory<PollDetailedInteractorImpl> {
  @Override
  public PollDetailedInteractorImpl createInstance(Scope scope) {
    // getTargetScope hands back the given scope, so both repositories come from the scope that
    // made the request or from its parents.
    Scope targetScope = getTargetScope(scope);
    UsersRepository usersRepository = targetScope.getInstance(UsersRepository.class);
    UrlRepository urlRepository = targetScope.getInstance(UrlRepository.class);
    return new PollDetailedInteractorImpl(usersRepository, urlRepository);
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
