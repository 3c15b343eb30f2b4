/*
 * Builds PostsRepository, the widest constructor among these factories, from eight collaborators
 * taken from the requesting scope. They are an Android Context, the post API, local post storage,
 * a ChatDelegate, a PostMapper, a schedulers provider, the users repository and a StringManager.
 * createInstance resolves them one at a time in constructor order and passes them straight
 * through. All flag methods return false, so each call creates a new repository rather than
 * reusing a cached one.
 */
package io.ralravio.data.post.repository;

import android.content.Context;

import io.ralravio.core.schedulers.SchedulersProvider;
import io.ralravio.core.storage.database.PostsLocalRepository;
import io.ralravio.core.utils.StringManager;
import io.ralravio.data.chats.repository.ChatDelegate;
import io.ralravio.data.mappers.PostMapper;
import io.ralravio.data.post.PostApi;
import io.ralravio.data.user.repository.UsersRepository;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class PostsRepository__Factory implements Factory<PostsRepository> {
  @Override
  public PostsRepository createInstance(Scope scope) {
    // All eight lookups go through targetScope, which is the scope passed in, so a binding in a
    // child scope takes precedence over one of the same type in its parents.
    Scope targetScope = getTargetScope(scope);
    Context contextParam = targetScope.getInstance(Context.class);
    PostApi postApiParam = targetScope.getInstance(io.ralravio.data.post.PostApi.class);
    PostsLocalRepository postsLocalRepositoryParam = targetScope.getInstance(io.ralravio.core.storage.database.PostsLocalRepository.class);
    ChatDelegate chatsDelegateParam = targetScope.getInstance(io.ralravio.data.chats.repository.ChatDelegate.class);
    PostMapper postMapperParam = targetScope.getInstance(io.ralravio.data.mappers.PostMapper.class);
    SchedulersProvider mSchedulersParam = targetScope.getInstance(io.ralravio.core.schedulers.SchedulersProvider.class);
    UsersRepository usersRepositoryParam = targetScope.getInstance(io.ralravio.data.user.repository.UsersRepository.class);
    StringManager mStringManagerParam = targetScope.getInstance(io.ralravio.core.utils.StringManager.class);
    // Every lookup finishes before the constructor runs, so an exception in any one of them leaves
    // no partly built repository.
    return new PostsRepository(contextParam, postApiParam, postsLocalRepositoryParam, chatsDelegateParam, postMapperParam, mSchedulersParam, usersRepositoryParam, mStringManagerParam);
  }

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
