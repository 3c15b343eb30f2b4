/*
 * Creates a DeferredPostsSendInteractorImpl for Toothpick: createInstance resolves the posts
 * delegate, the chats repository and the posts repository from the scope and passes them to the
 * constructor in that order. Every annotation flag returns false, so no scope, singleton or
 * releasable binding is declared.
 */
package io.ralravio.ui.deferredposts;

import io.ralravio.data.chats.repository.ChatsRepository;
import io.ralravio.data.post.DeferredPostsDelegate;
import io.ralravio.data.post.repository.PostsRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class DeferredPostsSendInteractorImpl__Factory implements Factory<DeferredPostsSendInteractorImpl> {
  @Override
  public DeferredPostsSendInteractorImpl createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    DeferredPostsDelegate deferredPostsDelegate = targetScope.getInstance(DeferredPostsDelegate.class);
    ChatsRepository chatsRepository = targetScope.getInstance(ChatsRepository.class);
    PostsRepository postsRepository = targetScope.getInstance(PostsRepository.class);
    return new DeferredPostsSendInteractorImpl(deferredPostsDelegate, chatsRepository, postsRepository);
  }

  /**
   * Returning the given scope means dependencies resolve from whichever scope asked for this
   * interactor.
   */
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
