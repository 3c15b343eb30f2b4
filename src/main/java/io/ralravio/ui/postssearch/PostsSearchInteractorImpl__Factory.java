/*
 * Builds a PostsSearchInteractorImpl for the Toothpick injector. It takes the organizations,
 * posts, chat delegate, users and chats repositories from the requesting scope and passes them to
 * the constructor in that order. Every annotation flag reports false, so the instance is not bound
 * to a scope and is not cached as a singleton.
 */
package io.ralravio.ui.postssearch;

import io.ralravio.core.data.chats.repository.ChatDelegate;
import io.ralravio.core.data.chats.repository.ChatsRepository;
import io.ralravio.core.data.organization.OrgsRepository;
import io.ralravio.core.data.post.repository.PostsRepository;
import io.ralravio.core.data.user.repository.UsersRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class PostsSearchInteractorImpl__Factory implements Factory<PostsSearchInteractorImpl> {

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public PostsSearchInteractorImpl createInstance(Scope scope) {
    // The target scope is the caller's own scope, so each dependency is resolved there or in its
    // parent scopes. If any lookup fails, getInstance throws before the constructor runs.
    Scope targetScope = getTargetScope(scope);
    OrgsRepository arg0 = targetScope.getInstance(OrgsRepository.class);
    PostsRepository arg1 = targetScope.getInstance(PostsRepository.class);
    ChatDelegate arg2 = targetScope.getInstance(ChatDelegate.class);
    UsersRepository arg3 = targetScope.getInstance(UsersRepository.class);
    ChatsRepository arg4 = targetScope.getInstance(ChatsRepository.class);
    return new PostsSearchInteractorImpl(arg0, arg1, arg2, arg3, arg4);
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

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
