/*
 * Lets Toothpick build a PostsInteractor. createInstance pulls the posts, file and notifications
 * repositories and the current-user holder from the requesting scope, in that order, and passes
 * them to the constructor. Because the flags report no scope, each call resolves its dependencies
 * afresh from whatever scope asks.
 */
package io.ralravio.ui.chat.interactors;

import io.ralravio.core.data.file.FileRepository;
import io.ralravio.core.data.notification.NotificationsRepository;
import io.ralravio.core.data.post.repository.PostsRepository;
import io.ralravio.core.storage.CurrentUserHolder;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Builds a new PostsInteractor from the requesting scope on each request.
 * No scope, singleton or releasable flag is set, so no instance is kept.
 */
public final class PostsInteractor__Factory implements Factory<PostsInteractor> {
  @Override
  public PostsInteractor createInstance(Scope scope) {
    // Resolves against the caller's scope itself, since getTargetScope returns it unchanged.
    Scope targetScope = getTargetScope(scope);
    PostsRepository postsRepository = targetScope.getInstance(PostsRepository.class);
    FileRepository fileRepository = targetScope.getInstance(FileRepository.class);
    NotificationsRepository notificationsRepository = targetScope.getInstance(NotificationsRepository.class);
    CurrentUserHolder curUser = targetScope.getInstance(CurrentUserHolder.class);
    // Construction happens only after all four lookups succeed, so a lookup failure leaves no
    // partial interactor.
    return new PostsInteractor(postsRepository, fileRepository, notificationsRepository, curUser);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // Identity mapping: the interactor lives in whichever scope requested it.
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
