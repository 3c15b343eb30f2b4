/*
 * Toothpick factory for ReactionsInteractorImpl. createInstance pulls a ReactionsRepository, a
 * UsersRepository, a UrlRepository and an Android Context from the requesting scope and calls the
 * constructor with them in that order. The Context comes from the scope binding, so it is
 * whichever Context that scope chain was configured with.
 */
package io.ralravio.ui.chat.reactions;

import android.content.Context;
import io.ralravio.core.data.post.repository.ReactionsRepository;
import io.ralravio.core.data.url.UrlRepository;
import io.ralravio.core.data.user.repository.UsersRepository;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Builds a new ReactionsInteractorImpl from the requesting scope on each request.
 * No scope, singleton or releasable flag is set, so no instance is kept.
 */
public final class ReactionsInteractorImpl__Factory implements Factory<ReactionsInteractorImpl> {
  @Override
  public ReactionsInteractorImpl createInstance(Scope scope) {
    // No scope is redirected: getTargetScope returns its argument, so each dependency is looked up
    // in the scope that asked for the interactor and in the scopes above it.
    Scope targetScope = getTargetScope(scope);
    ReactionsRepository reactionsRepository = targetScope.getInstance(ReactionsRepository.class);
    UsersRepository usersRepository = targetScope.getInstance(UsersRepository.class);
    UrlRepository urlRepository = targetScope.getInstance(UrlRepository.class);
    Context context = targetScope.getInstance(Context.class);
    return new ReactionsInteractorImpl(reactionsRepository, usersRepository, urlRepository, context);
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
