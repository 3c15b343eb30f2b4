/*
 * Creates a MentionsInteractorImpl for Toothpick. createInstance resolves the mentions, users,
 * presence and URL repositories, the chat delegate and the current-user holder from the scope and
 * passes all six to the constructor. Every annotation flag returns false, so no scope, singleton
 * or releasable binding is declared.
 */
package io.ralravio.ui.mentions;

import io.ralravio.data.chats.repository.ChatDelegate;
import io.ralravio.data.mentions.MentionsRepository;
import io.ralravio.data.presence.PresenceRepository;
import io.ralravio.data.url.UrlRepository;
import io.ralravio.data.user.model.CurrentUserHolder;
import io.ralravio.data.user.repository.UsersRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class MentionsInteractorImpl__Factory implements Factory<MentionsInteractorImpl> {
  @Override
  public MentionsInteractorImpl createInstance(Scope scope) {
    // getTargetScope returns its argument, so all six lookups run against the scope that requested
    // the interactor.
    Scope targetScope = getTargetScope(scope);
    MentionsRepository mentionsRepository = targetScope.getInstance(MentionsRepository.class);
    UsersRepository usersRepository = targetScope.getInstance(UsersRepository.class);
    ChatDelegate chatDelegate = targetScope.getInstance(ChatDelegate.class);
    CurrentUserHolder currentUserHolder = targetScope.getInstance(CurrentUserHolder.class);
    PresenceRepository presenceRepository = targetScope.getInstance(PresenceRepository.class);
    UrlRepository urlRepository = targetScope.getInstance(UrlRepository.class);
    // The constructor takes these six values by position; adding a dependency means adding both a
    // lookup and an argument here.
    return new MentionsInteractorImpl(mentionsRepository, usersRepository, chatDelegate, currentUserHolder, presenceRepository, urlRepository);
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
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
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
