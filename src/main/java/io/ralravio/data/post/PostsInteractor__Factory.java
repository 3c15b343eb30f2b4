/*
 * Supplies PostsInteractor instances. createInstance resolves a posts repository, file repository,
 * schedulers provider, notifications repository and current-user holder from the requesting scope
 * and passes them to the constructor in that order. NotificationsRepository and PostsRepository
 * both have factories of their own, so one resolution here may cascade into building their
 * dependencies as well. All flag methods return false, so every call produces a fresh interactor.
 */
package io.ralravio.data.post;

import io.ralravio.core.schedulers.SchedulersProvider;
import io.ralravio.data.file.FileRepository;
import io.ralravio.data.notification.NotificationsRepository;
import io.ralravio.data.post.repository.PostsRepository;
import io.ralravio.data.user.model.CurrentUserHolder;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class PostsInteractor__Factory implements Factory<PostsInteractor> {
  @Override
  public PostsInteractor createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    PostsRepository postsRepositoryParam = targetScope.getInstance(io.ralravio.data.post.repository.PostsRepository.class);
    FileRepository fileRepositoryParam = targetScope.getInstance(io.ralravio.data.file.FileRepository.class);
    SchedulersProvider mSchedulersParam = targetScope.getInstance(io.ralravio.core.schedulers.SchedulersProvider.class);
    NotificationsRepository notificationsRepositoryParam = targetScope.getInstance(io.ralravio.data.notification.NotificationsRepository.class);
    CurrentUserHolder mCurrentUserHolderParam = targetScope.getInstance(io.ralravio.data.user.model.CurrentUserHolder.class);
    return new PostsInteractor(postsRepositoryParam, fileRepositoryParam, mSchedulersParam, notificationsRepositoryParam, mCurrentUserHolderParam);
  }

  /**
   * Returning the given scope unchanged keeps all five lookups in the requester's scope chain
   * rather than redirecting them to a named scope.
   */
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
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
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }
}
