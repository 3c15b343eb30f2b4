/*
 * Creates a DeferredPostsInQueueInteractorImpl for Toothpick dependency injection. createInstance
 * pulls the posts delegate, the posts and users repositories and the current-user holder from the
 * scope, then hands them to the constructor. Every annotation flag returns false, so the factory
 * declares no scope, singleton or releasable binding.
 */
package io.ralravio.ui.deferredposts;

import io.ralravio.data.post.DeferredPostsDelegate;
import io.ralravio.data.post.repository.PostsRepository;
import io.ralravio.data.user.model.CurrentUserHolder;
import io.ralravio.data.user.repository.UsersRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class DeferredPostsInQueueInteractorImpl__Factory implements Factory<DeferredPostsInQueueInteractorImpl> {
  @Override
  public DeferredPostsInQueueInteractorImpl createInstance(Scope scope) {
    // The target scope is the requesting scope itself, so lookups start there and not in a fixed
    // outer scope.
    Scope targetScope = getTargetScope(scope);
    DeferredPostsDelegate deferredPostsDelegate = targetScope.getInstance(DeferredPostsDelegate.class);
    PostsRepository postsRepository = targetScope.getInstance(PostsRepository.class);
    CurrentUserHolder currentUserHolder = targetScope.getInstance(CurrentUserHolder.class);
    UsersRepository usersRepository = targetScope.getInstance(UsersRepository.class);
    return new DeferredPostsInQueueInteractorImpl(deferredPostsDelegate, postsRepository, currentUserHolder, usersRepository);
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
