/*
 * Builds DeferredPostsInQueueInteractorImpl objects for Toothpick. createInstance gathers five
 * collaborators from the scope it receives: the deferred posts delegate, posts repository, current
 * user holder, users repository and DefferedPostMapper. It passes them to the constructor.
 * getTargetScope returns that same scope, and every annotation flag is false, so no scope binding
 * or singleton caching is declared.
 */
package io.ralravio.ui.deferredposts.queue;

import io.ralravio.core.data.post.DeferredPostsDelegate;
import io.ralravio.core.data.post.mapper.DefferedPostMapper;
import io.ralravio.core.data.post.repository.PostsRepository;
import io.ralravio.core.data.user.repository.UsersRepository;
import io.ralravio.core.storage.CurrentUserHolder;

import toothpick.Factory;
import toothpick.Scope;

public final class DeferredPostsInQueueInteractorImpl__Factory implements Factory<DeferredPostsInQueueInteractorImpl> {
  @Override
  public DeferredPostsInQueueInteractorImpl createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    DeferredPostsDelegate deferredPostsDelegate = targetScope.getInstance(DeferredPostsDelegate.class);
    PostsRepository postsRepository = targetScope.getInstance(PostsRepository.class);
    CurrentUserHolder currentUserHolder = targetScope.getInstance(CurrentUserHolder.class);
    UsersRepository usersRepository = targetScope.getInstance(UsersRepository.class);
    DefferedPostMapper defferedPostMapper = targetScope.getInstance(DefferedPostMapper.class);
    // All five lookups complete before the constructor runs, so if any dependency cannot be
    // resolved, no interactor is created.
    return new DeferredPostsInQueueInteractorImpl(deferredPostsDelegate, postsRepository, currentUserHolder, usersRepository, defferedPostMapper);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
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
  public boolean hasReleasableAnnotation() {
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
